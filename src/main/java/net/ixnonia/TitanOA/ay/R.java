package net.ixnonia.TitanOA.ay;

public final class R {
	public static final class attr {
	}
	
	public static final class string {

		public final static int app_name = 0x7f030000;
	}
	
	public static final class drawable {
		
		public final static int icon = 0x7f020000; 
	}
}
