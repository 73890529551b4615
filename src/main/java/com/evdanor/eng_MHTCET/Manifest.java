/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.evdanor.eng_MHTCET;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.evdanor.eng_MHTCET.permission.C2D_MESSAGE";
    }
}
