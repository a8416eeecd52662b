/*
 * Runs one of three small suspend blocks, chosen by switching_field: wrapping a source and list
 * into a ReportCollection, filtering a client list by a text query against name or tags, or
 * merging values from a view's map into a yt2 preferences object. The entry point a never does the
 * work itself; it creates a fresh instance with the same mode and a new continuation, stores the
 * first two arguments in L$0 and L$1, and calls invokeSuspend with yy4.a. invokeSuspend then reads
 * the fields back, casting them to the types that the mode's branch in a stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SuspendBlock extends bk4 implements pn1 {
    /**
     * L$1 and L$0 carry the two arguments from a into invokeSuspend. Which value goes in which
     * field depends on the mode: the source, the query or the view goes in L$0.
     */
    public Object L$1;
    public Object L$0;
    /**
     * Selects the behaviour in both a and invokeSuspend: 0 builds a ReportCollection, 1 filters
     * clients, and any other value merges preferences. a passes the same value on to the new
     * instance it creates.
     */
    public final int switching_field;

    /**
     * The arity goes to the superclass unchanged; a always passes 3, matching its three
     * parameters.
     */
    public SuspendBlock(int arity, tr0 continuation, int switching_field) {
        super(arity, continuation);

        this.switching_field = switching_field;
    }

    @Override
    public final Object a(Object param1Object1, Object param1Object2, Object param1Object3) {
        int mode = this.switching_field;
        yy4 unit = yy4.a;
        switch (mode) {
            case 0: {
                ReportSource source = (ReportSource) param1Object1;
                List list = (List) param1Object2;
                tr0 continuation = (tr0) param1Object3;
                SuspendBlock block = new SuspendBlock(3, continuation, 0);
                block.L$0 = source;
                block.L$1 = list;
                return block.invokeSuspend(unit);
            }
            case 1: {
                List list = (List) param1Object1;
                String query = (String) param1Object2;
                tr0 continuation = (tr0) param1Object3;
                SuspendBlock block = new SuspendBlock(3, continuation, 1);
                block.L$1 = list;
                // Mode 1 stores the query in L$0 and the list in L$1, the reverse of the argument
                // order. invokeSuspend reads them back the same way, so both places must change
                // together.
                block.L$0 = query;
                return block.invokeSuspend(unit);
            }
            default: {
                u94 view = (u94) param1Object1;
                yt2 preferences = (yt2) param1Object2;
                tr0 continuation = (tr0) param1Object3;
                SuspendBlock block = new SuspendBlock(3, continuation, 2);
                block.L$0 = view;
                block.L$1 = preferences;
                return block.invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object param1Object) {
        switch (this.switching_field) {
            case 0: {
                ReportSource s = (ReportSource) this.L$0;
                List list = (List) this.L$1;
                // Every branch passes the resume value to nm3.V before doing any of its own work.
                nm3.V(param1Object);
                return new ReportCollection(s, list);
            }
            case 1: {
                List list = (List) this.L$1;
                String str = (String) this.L$0;
                nm3.V(param1Object);
                // The query goes through rg4.h0 and is lower-cased with Locale.ROOT, and names and
                // tags are lower-cased the same way. Matching therefore ignores case and gives
                // the same result under any device locale, including ones with special casing
                // rules such as Turkish.
                String needle = rg4.h0(str).toString().toLowerCase(Locale.ROOT);
                // an empty query keeps the whole list
                if (needle.length() != 0) {
                    ArrayList matches = new ArrayList<>();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object obj = iterator.next();
                        Client client = (Client) obj;
                        Locale locale = Locale.ROOT;
                        String str1 = client.name.toLowerCase(locale);
                        // A client is kept when rg4.D accepts its lowered name. The tags are
                        // checked only when the name fails, and a client failing both is skipped.
                        if (!rg4.D(str1, needle, false)) {
                            String str2 = client.tags.toLowerCase(locale);
                            if (!rg4.D(str2, needle, false)) {
                                continue;
                            }
                        }
                        matches.add(obj);
                    }
                    // Matches keep their original order in a new list. The incoming list itself is
                    // not modified, only replaced in the local variable.
                    list = matches;
                }
                // The result carries the query exactly as given, not the trimmed and lowered
                // needle.
                return new FilteredTemplates(str, list);
            }
            default: {
                nm3.V(param1Object);
                u94 view = (u94) this.L$0;
                yt2 preferences = (yt2) this.L$1;
                // Collects the names of keys already stored in preferences from each pg3 key's a
                // field. The step below uses them to keep existing values from being overwritten.
                Iterable keys = (Iterable) preferences.a().keySet();
                ArrayList existingNames = new ArrayList<>(pj0.t0(keys, 10));
                for (pg3 key : (Iterable<pg3>) keys) {
                    existingNames.add(key.a);
                }
                Map<String, ?> all = view.a.getAll();
                // keep only the entries whose keys are allowed (all keys when no set is given)
                LinkedHashMap linkedHashMap1 = new LinkedHashMap<>();
                Iterator iterator = all.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String str = (String) entry.getKey();
                    boolean bool = true;
                    Set set = view.b;
                    if (set != null) {
                        bool = set.contains(str);
                    }
                    if (bool) {
                        linkedHashMap1.put(entry.getKey(), entry.getValue());
                    }
                }
                // Set values pass through oj0.a1 before being stored; all other values are copied
                // as they are. LinkedHashMap keeps the order in which getAll returned the entries.
                LinkedHashMap linkedHashMap2 = new LinkedHashMap<>(kk2.b0(linkedHashMap1.size()));
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap1.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Set) {
                        value = oj0.a1((Iterable) value);
                    }
                    linkedHashMap2.put(key, value);
                }
                // skip keys that are already present
                LinkedHashMap linkedHashMap3 = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                    // Example: if getAll yields {theme=dark, count=3} and preferences already
                    // holds theme, only count=3 remains to be written. Stored preferences
                    // therefore win over imported ones.
                    if (!existingNames.contains((String) entry.getKey())) {
                        linkedHashMap3.put(entry.getKey(), entry.getValue());
                    }
                }
                Map current = preferences.a();
                // Edits go to a copy of the current map, built with false as the second argument,
                // so the preferences object passed in is left unchanged.
                yt2 preferences4 = new yt2(new LinkedHashMap<>(current), false);
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap3.entrySet()) {
                    String str = (String) entry.getKey();
                    Object obj = entry.getValue();
                    // Only Boolean, Float, Integer, Long, String and Set values are written. An
                    // entry of any other type, such as a Double, falls through every check and is
                    // dropped without notice.
                    if (obj instanceof Boolean) {
                        preferences4.d(new pg3(str), obj);
                        continue;
                    }
                    if (obj instanceof Float) {
                        preferences4.d(new pg3(str), obj);
                        continue;
                    }
                    if (obj instanceof Integer) {
                        preferences4.d(new pg3(str), obj);
                        continue;
                    }
                    if (obj instanceof Long) {
                        preferences4.d(new pg3(str), obj);
                        continue;
                    }
                    if (obj instanceof String) {
                        preferences4.d(new pg3(str), obj);
                        continue;
                    }
                    if (obj instanceof Set) {
                        preferences4.d(new pg3(str), (Set) obj);
                    }
                }
                Map updated = preferences4.a();
                // The result is a new yt2 over a fresh copy of the edited map, this time with true
                // as its second argument.
                return new yt2(new LinkedHashMap<>(updated), true);
            }
        }
    }
}
