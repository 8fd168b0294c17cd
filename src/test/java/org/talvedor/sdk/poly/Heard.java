/*
 * Records each onSuccess as two parallel lists, so codes and results at the same index belong
 * together. last and await read the most recent result for a code.
 */
package org.talvedor.sdk.poly;

import java.util.ArrayList;
import java.util.List;

import org.talvedor.sdk.base.inter.PolyListener;

/** what a listener has heard */
public class Heard implements PolyListener {
    public final List<Integer> codes = new ArrayList<>();
    public final List<Object> results = new ArrayList<>();

    @Override
    public void onSuccess(int code, Object result) {
        codes.add(code);
        results.add(result);
    }

    public Object last(int code) {
        // If the code was never heard, lastIndexOf gives -1 and get throws.
        return results.get(codes.lastIndexOf(code));
    }

    /** runs the main looper until this code has been heard */
    public Object await(int code) {
        PolyKit.waitFor(() -> codes.contains(code));
        return last(code);
    }
}
