// Stand-in for the Liebao channel SDK's login failure (a sign-in service, not rebuilt here).
package unnamed;

public class LoginErrorMsg {
}
