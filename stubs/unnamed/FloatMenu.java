// Stand-in for the SoGou channel SDK's float menu (not rebuilt here): only its listener is used.
package unnamed;

public class FloatMenu {

	public interface FloatListener {
		void exit();

		void floatOpen();

		void floatClose();
	}
}
