package ru.sollenix.drabetia.domain;

/**
 * App-wide constants: database schema, purchase ids and types, and the defaults of the game
 * settings kept in shared preferences.
 */
public class C {

    public static class DB {
        // Must not be lower than the highest step DrabetiaMigration handles (24).
        public static final long DRABETIA_MAIN_REALM_SCHEMA_VERSION = 24L;
    }

    public static class MAIN {
        // Teacher courses from the codes sheet are accepted only with exactly this version.
        public static final Integer TEACHER_HOMEWORK_CONTENT_VERSION = 1;
    }

    public static class SHARED_SETTINGS {
        // Music volume is a fraction of full volume, the voice track volume a MIDI velocity, and
        // the microphone sensitivity the lowest dB level that still counts as voice.
        public static final float GAME_MUSIC_VOLUME_DEFAULT = 0.8f;
        public static final float GAME_VOICE_VOLUME_DEFAULT = 100f;
        public static final float GAME_MIC_SENSITIVITY_DEFAULT = -80f;
    }

    public static class GAME {
        public static final Float MS_IN_DP_DEFAULT_VALUE = 10f;
        public static final int NUMBER_OF_EXERCISES_BEFORE_RESTRICTION = 3;
        public static final long EIGHT_HOURS_IN_MILLISECONDS = 8L * 60 * 60 * 1000;
    }

    public static class GAME_VIEW_SCROLL {
        public static final float VIEW_SCROLL_VELOCITY_MAX_DEFAULT_VALUE = 4000f;
        public static final float VIEW_SCROLL_FRICTION_FACTOR_DEFAULT_VALUE = 0.9f;
        public static final int VIEW_SCROLL_MAX_X_DEFAULT_VALUE = 1000;
    }

    public static class ADS {
        // Owning any of these products unlocks the paid features.
        public static final String[] ALL_PURCHASE_IN_DRABETIA = ids();

        private static String[] ids() {
            Purchases[] purchases = Purchases.values();
            String[] ids = new String[purchases.length];
            for (int i = 0; i < purchases.length; i++) {
                ids[i] = purchases[i].getId();
            }
            return ids;
        }
    }

    public static class PACKAGE_NAMES {
        /**
         * The project a package's data lives under in Firebase: the last part of the package name,
         * the same for its Huawei build. For example "ru.sollenix.drabetia.phoenix.huawei" gives
         * "phoenix".
         */
        public static String getProjectNameForFirebase(String packageName) {
            String name = packageName.endsWith(".huawei")
                    ? packageName.substring(0, packageName.length() - ".huawei".length())
                    : packageName;
            return name.substring(name.lastIndexOf('.') + 1);
        }
    }

    public enum PurchasesType {
        SUB, IN_APP
    }

    /**
     * Products known to the app before the price list comes from remote config.
     */
    public enum Purchases {
        UNLOCK_ALL_PRO_FEATURES("unlock_all_pro_features", PurchasesType.IN_APP),
        SUBSCRIPTION_WEEK("karaoke_subscription_week_01", PurchasesType.SUB),
        SUBSCRIPTION_YEAR("karaoke_subscription_year_01", PurchasesType.SUB);

        private final String id;
        private final PurchasesType type;

        Purchases(String id, PurchasesType type) {
            this.id = id;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public PurchasesType getType() {
            return type;
        }
    }

    /**
     * Where the subscription screen was opened from, reported to analytics.
     */
    public enum PurchasesPlace {
        result
    }
}
