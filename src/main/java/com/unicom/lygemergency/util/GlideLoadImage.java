/*
 * Declares an empty utility class with no fields or methods.
 */
package com.unicom.lygemergency.util;

public class GlideLoadImage {
}
