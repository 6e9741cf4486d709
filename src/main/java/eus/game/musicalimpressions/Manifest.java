package eus.game.musicalimpressions;

/**
 * Holds the permission name string as a constant.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Package-scoped permission name.
         */
        public static final String C2D_MESSAGE = "eus.game.musicalimpressions.permission.C2D_MESSAGE";
    }
}
