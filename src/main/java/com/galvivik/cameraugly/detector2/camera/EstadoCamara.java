/*
 * Holds the selected camera as one static, mutable string shared process-wide; it starts as null.
 */
package com.galvivik.cameraugly.detector2.camera;

public class EstadoCamara {


    public static String camaraSeleccionada;

}
