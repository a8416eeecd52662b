// Stands in for kotlin's ArrayAsCollection (an array seen as a collection).
package unnamed;

import java.util.AbstractList;

public class AnalyzeQueryCommand extends AbstractList {
    private final Object[] values;

    public AnalyzeQueryCommand(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
