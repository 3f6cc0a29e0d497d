/*
 * Stand-in for gzuliyujiang's ImagePicker crop view settings (com.github.gzuliyujiang.imagepicker, not served by any
 * registry): only the crop shape the app asks for.
 */
package com.github.gzuliyujiang.imagepicker;

public class CropImageView {
    public enum CropShape { OVAL }
}
