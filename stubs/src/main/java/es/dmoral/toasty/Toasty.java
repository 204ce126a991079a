// Stand-in for the Toasty library (es.dmoral.toasty), which the registry doesn't serve: styled
// toasts. The app only sets their look, once at start-up.
package es.dmoral.toasty;

import android.graphics.Color;

public class Toasty {

    // The look applied to every toast; Config.apply() replaces it.
    private static int errorColor = 0xFFD50000;
    private static int infoColor = 0xFF3F51B5;
    private static int successColor = 0xFF388E3C;
    private static int warningColor = 0xFFFFA900;
    private static int textColor = Color.WHITE;
    private static int textSize = 16;

    private Toasty() {
    }

    /** Collects a look and makes it the one used from apply() on. */
    public static class Config {

        private int errorColor = Toasty.errorColor;
        private int infoColor = Toasty.infoColor;
        private int successColor = Toasty.successColor;
        private int warningColor = Toasty.warningColor;
        private int textColor = Toasty.textColor;
        private int textSize = Toasty.textSize;

        private Config() {
        }

        /** A new config that starts from the look in use. */
        public static Config getInstance() {
            return new Config();
        }

        public Config setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }

        public Config setInfoColor(int infoColor) {
            this.infoColor = infoColor;
            return this;
        }

        public Config setSuccessColor(int successColor) {
            this.successColor = successColor;
            return this;
        }

        public Config setWarningColor(int warningColor) {
            this.warningColor = warningColor;
            return this;
        }

        public Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** In sp. */
        public Config setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public void apply() {
            Toasty.errorColor = errorColor;
            Toasty.infoColor = infoColor;
            Toasty.successColor = successColor;
            Toasty.warningColor = warningColor;
            Toasty.textColor = textColor;
            Toasty.textSize = textSize;
        }
    }
}
