/*
 * Stand-in for the Zendesk SDK's zendesk.core.Zendesk (the Zendesk SDK is not served here). It only
 * keeps the identity the app sets; there is no Zendesk service behind it.
 */
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private JwtIdentity identity;

    public void setIdentity(JwtIdentity identity) {
        this.identity = identity;
    }
}
