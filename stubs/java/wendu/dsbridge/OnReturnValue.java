/* Stand-in for DSBridge's OnReturnValue (wendu.dsbridge, served only by JitPack): the reply of a JavaScript handler. */
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
