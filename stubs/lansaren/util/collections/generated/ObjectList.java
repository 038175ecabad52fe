// Stand-in for the platform's ObjectList: a list with the one extra getter this module calls.
package lansaren.util.collections.generated;

import java.util.ArrayList;

public class ObjectList<T> extends ArrayList<T> {
    public T getObjectNoRangeCheck(int index) {
        return get(index);
    }
}
