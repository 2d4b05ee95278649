/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.peltalor.projectmaterialestimator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.peltalor.projectmaterialestimator.permission.C2D_MESSAGE";
    }
}
