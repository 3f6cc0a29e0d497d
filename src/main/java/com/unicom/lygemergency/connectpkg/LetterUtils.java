/*
 * An empty public class that declares no fields and no helper methods.
 */
package com.unicom.lygemergency.connectpkg;

public class LetterUtils {
}
