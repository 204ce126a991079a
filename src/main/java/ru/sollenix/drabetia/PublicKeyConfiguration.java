/*
 * Supplies the Checkout library's billing configuration with an encoded public key chosen by the
 * running app's package name. The package name is read from the given LibApp each time
 * getPublicKey is called, so the key follows whichever package is actually installed. Only the key
 * lookup is overridden here, and every other configuration value comes from DefaultConfiguration.
 */
package ru.sollenix.drabetia;

import org.solovyev.android.checkout.Billing;

class PublicKeyConfiguration extends Billing.DefaultConfiguration {

    /**
     * Used only to read the package name.
     */
    final LibApp context;

    PublicKeyConfiguration(LibApp context) {
        this.context = context;
    }

    @Override
    public String getPublicKey() {
        // Three package names have their own string. Any other name reaches the default branch,
        // which returns the same string as the first case, so an unrecognised package is given
        // that key rather than failing.
        switch(context.getPackageName()){
            case "ru.sollenix.drabetia.phoenix":
                return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAltLljIwd6V7iVfoBi4kQ2+21mEGfudfE2/53zCeZ2uL5bSJ9m3Nzxp2BH2yOpcF6cbwDoy/Tur4F5gw6Ic7UGB9MW3ExF2JDn51Rx0gJZqSASRNIa71X9fen7ltlC0z8xjmHKnfqp/bVxyMhkPP7Ge9dVtRoEkqqzVRb++W5JNZgxekQUZ4aJxX2CTEHAOfQlnCg6v9OMGOGxTMvrgSMwwcg+eTtBJM8vJoBJV7vsBAyMgvBpDvB0op8OgrkC+qeNjS7iYntGx9N65nMZMlTXed2zMRVQGzFCvuQl6G4vzwel8MGekdqx9jX/e3yVAW2Ob+CqVE/EQK5snKtFnOxqQIDAQAB";
            case "ru.sollenix.drabetia.karaoke":
                return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1Mqehm+cSJT8bPKeyk9wUWUMAOxCJ8A3Gv5pRvuuYS4CPWha2HxF9G1U0pD6qgh6bYvqpFwJujwkZeO4H8FM8xUtK3Wvpx1vJKvVdtjXkI9QuJCtZEpvFz/vA2yc8jte4aUguo15odZgydj65QUMv1xNjpCrp+8zCg3oBdMzs14ZtjXhfYQxxdg8jwgC4r690pwltjPccEktPzeWpRZOVy3AD8A6U5LF06JYAkhVNCMnK2PxXJ9vQ48ZoWYH8bVeAK+eRcBdV32PQXgpInIAMxSaLCSgl+gu3TA6WKmBdFoV1ECPorFq4jWzWCDfbzf0aVUsyw9kvS4LohVq5SASfwIDAQAB";
            case "ru.sollenix.vocalrangeapp":
                return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhx8cX7BgFj6ymrD3Twrs9/GC/XavxzCG2LHgXmjzVhSsvJJI1vvx1WlhqwokMNKxCYbDpYaQc/5IxRvKhgEi3Q945nSSmK0YNkb50x2a/LPodSusTH9vWuYTx5xMhRIYXZOun0CK2t3yH84ZBU+u7trN1A29bW/ozgfoyX09HROMMWHeBoTwyDaLIglQl4qhg2C7dmY6zHgicvjqxXwXafhlTTQQaNUx0RZYql1yFjUsrlVtGFP8bEgxpmk6vrXBdLBNItwQWGiemnOYEznOuFU69yTzhzPqYkLMdpz3VHpfPdY3/NPpD1GoY2Rv81CrDXcud+ItCogp9Iza1d+01QIDAQAB";
            default:
                return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAltLljIwd6V7iVfoBi4kQ2+21mEGfudfE2/53zCeZ2uL5bSJ9m3Nzxp2BH2yOpcF6cbwDoy/Tur4F5gw6Ic7UGB9MW3ExF2JDn51Rx0gJZqSASRNIa71X9fen7ltlC0z8xjmHKnfqp/bVxyMhkPP7Ge9dVtRoEkqqzVRb++W5JNZgxekQUZ4aJxX2CTEHAOfQlnCg6v9OMGOGxTMvrgSMwwcg+eTtBJM8vJoBJV7vsBAyMgvBpDvB0op8OgrkC+qeNjS7iYntGx9N65nMZMlTXed2zMRVQGzFCvuQl6G4vzwel8MGekdqx9jX/e3yVAW2Ob+CqVE/EQK5snKtFnOxqQIDAQAB";
        }

    }


}
