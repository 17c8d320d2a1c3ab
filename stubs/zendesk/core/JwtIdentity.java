/*
 * Stand-in for the Zendesk SDK's zendesk.core.JwtIdentity (the Zendesk SDK is not served here):
 * the user's identity token. Only the members this app calls.
 */
package zendesk.core;

public class JwtIdentity {

    private final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }
}
