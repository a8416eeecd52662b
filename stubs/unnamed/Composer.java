/*
 * Stands in for Compose's runtime Composer. It runs composable lambdas in order, keeps remembered
 * values and changed slots by call position within their groups (a group or slot that a pass no
 * longer reaches leaves the composition: its values are dropped), provides composition locals, and
 * shows what is emitted as plain Android views: text -> TextView, button -> Button labelled by the
 * texts inside (else the descriptions of its icons), text field -> EditText hinted by its label,
 * nodes -> LinearLayout. A state read while composing re-runs the root content on the main looper
 * when that state changes. The short obfuscated method names hand on to the full
 * ones.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class Composer {
    /** A remembered value told when it leaves the composition (Compose's RememberObserver). */
    public interface RememberObserver {
        void onForgotten();
    }

    /** One group of the slot table: its remembered slots and its child groups by key and turn. */
    static final class Group {
        final HashMap<Object, Group> children = new HashMap<>();
        final HashMap<Object, Integer> turns = new HashMap<>();
        final ArrayList<Object> slots = new ArrayList<>();
        int cursor;
    }

    /** Collects the texts emitted inside a button as its label, or inside a text field's label as its hint. */
    static final class Label {
        final TextView button;
        final StringBuilder text = new StringBuilder();
        final StringBuilder icons = new StringBuilder();
        Label(TextView button) { this.button = button; }
    }

    public final Context context;
    public final ViewGroup root;
    public final boolean inserting = true;
    public long compositionKey;
    public long compositionId;
    public long compoundKeyHash;
    public int A;
    private final kotlin.jvm.functions.Function2 content;
    private final Group rootGroup = new Group();
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<Object> parents = new ArrayDeque<>();
    private final ArrayDeque<Object[]> provided = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pending;
    static Composer current;

    public Composer(ViewGroup root, kotlin.jvm.functions.Function2 content) {
        this.context = root.getContext();
        this.root = root;
        this.content = content;
    }

    /** Runs the root content once more and puts what it emits in place of the last views. */
    public final void compose() {
        pending = false;
        Composer outer = current;
        current = this;
        try {
            root.removeAllViews();
            groups.clear();
            parents.clear();
            provided.clear();
            rootGroup.cursor = 0;
            rootGroup.turns.clear();
            groups.push(rootGroup);
            parents.push(root);
            content.invoke(this, 1);
            forgetLeft(rootGroup);
        } finally {
            current = outer;
        }
    }

    /** Called by a state this composition read: composes again on the main looper. */
    public final void invalidate() {
        if (!pending) {
            pending = true;
            handler.post(this::compose);
        }
    }

    // Groups and slots.

    public final void startGroup(Object key) {
        Group parent = groups.peek();
        int turn = parent.turns.merge(key, 1, Integer::sum);
        Group group = parent.children.computeIfAbsent(java.util.Arrays.asList(key, turn), k -> new Group());
        group.cursor = 0;
        group.turns.clear();
        groups.push(group);
    }

    public final void endGroup(boolean node) {
        if (node) {
            parents.pop();
        }
        if (groups.size() > 1) {
            forgetLeft(groups.pop());
        }
    }

    /**
     * Drops what this pass did not reach in group (its later slots, its child groups not started):
     * they left the composition, and a RememberObserver among them is told so.
     */
    private static void forgetLeft(Group group) {
        while (group.slots.size() > group.cursor) {
            Object value = group.slots.remove(group.slots.size() - 1);
            if (value instanceof RememberObserver) {
                ((RememberObserver) value).onForgotten();
            }
        }
        group.children.entrySet().removeIf(child -> {
            java.util.List<?> id = (java.util.List<?>) child.getKey();
            boolean left = group.turns.getOrDefault(id.get(0), 0) < (Integer) id.get(1);
            if (left) {
                child.getValue().cursor = 0;
                child.getValue().turns.clear();
                forgetLeft(child.getValue());
            }
            return left;
        });
    }

    public final Object rememberedValue() {
        Group group = groups.peek();
        if (group.cursor == group.slots.size()) {
            group.slots.add(ComposerHelpers.a);
        }
        return group.slots.get(group.cursor++);
    }

    public final void updateRememberedValue(Object value) {
        Group group = groups.peek();
        group.slots.set(group.cursor - 1, value);
    }

    public final boolean changed(Object value) {
        Object last = rememberedValue();
        if (last == ComposerHelpers.a || !Objects.equals(last, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public final boolean changedInstance(Object value) {
        Object last = rememberedValue();
        if (last != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    /** Every pass runs every body: the views are built anew each time. */
    public final boolean shouldExecute(int changed, boolean dirty) {
        return true;
    }

    public final void skipToGroupEnd() {
    }

    public final void startReplaceableGroup(int key) {
        startGroup(key);
    }

    public final void startReusableNode() {
        startGroup("node");
    }

    public final void createNode(Object factory) {
        if (parents.peek() instanceof Label) {
            // Inside a button, a node's texts still go to the button's label.
            parents.push(parents.peek());
            return;
        }
        LinearLayout node = new LinearLayout(context);
        node.setOrientation(LinearLayout.VERTICAL);
        emit(node);
        parents.push(node);
    }

    public final void useNode() {
        createNode(null);
    }

    // Composition locals.

    public final Object consume(LocalKey key) {
        if (key instanceof ContextKey) {
            return context;
        }
        for (Object[] entry : provided) {
            if (entry[0] == key) {
                return entry[1];
            }
        }
        return key.defaultValue;
    }

    /** Runs content with key giving value to what it consumes. */
    public final void provide(LocalKey key, Object value, Runnable content) {
        provided.push(new Object[]{key, value});
        try {
            content.run();
        } finally {
            provided.pop();
        }
    }

    public final LocalValueMap currentCompositionLocalMap() {
        return ComposeState.DEFAULT;
    }

    public final ComposeState currentLocalMap() {
        return ComposeState.DEFAULT;
    }

    // Emitted views.

    public final void emit(View view) {
        Object parent = parents.peek();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(view);
        }
    }

    public final void emitText(String text) {
        Object parent = parents.peek();
        if (parent instanceof Label) {
            Label label = (Label) parent;
            label.text.append(label.text.length() == 0 ? "" : " ").append(text);
            if (label.button instanceof EditText) {
                label.button.setHint(label.text);
            } else {
                label.button.setText(label.text);
            }
        } else {
            TextView view = new TextView(context);
            view.setText(text);
            emit(view);
        }
    }

    /** A clickable: a Button that runs onClick, labelled by the texts content emits. */
    public final Button emitButton(kotlin.jvm.functions.Function0 onClick, boolean enabled, Runnable content) {
        Button button = new Button(context);
        button.setEnabled(enabled);
        button.setOnClickListener(v -> onClick.invoke());
        emit(button);
        Label label = new Label(button);
        parents.push(label);
        try {
            content.run();
        } finally {
            parents.pop();
        }
        if (label.text.length() == 0) {
            button.setText(label.icons);
        }
        return button;
    }

    /** An icon: inert, but inside a button without texts its description is the button's label. */
    public final void emitIcon(String description) {
        if (description != null && parents.peek() instanceof Label) {
            StringBuilder icons = ((Label) parents.peek()).icons;
            icons.append(icons.length() == 0 ? "" : " ").append(description);
        }
    }

    /**
     * A text field: an EditText showing value, whose edits go to onValueChange; the texts that label
     * emits (if given), else its icons' descriptions, are its hint.
     */
    public final EditText emitTextField(String value, kotlin.jvm.functions.Function1 onValueChange, Runnable label) {
        EditText field = new EditText(context);
        field.setText(value);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                onValueChange.invoke(text.toString());
            }
        });
        emit(field);
        if (label != null) {
            Label hint = new Label(field);
            parents.push(hint);
            try {
                label.run();
            } finally {
                parents.pop();
            }
            if (hint.text.length() == 0) {
                field.setHint(hint.icons);
            }
        }
        return field;
    }

    /** Runs content inside a new vertical or horizontal LinearLayout. */
    public final void emitLayout(boolean horizontal, Runnable content) {
        if (parents.peek() instanceof Label) {
            content.run();
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        emit(layout);
        parents.push(layout);
        try {
            content.run();
        } finally {
            parents.pop();
        }
    }

    // Restart and replace groups: the stand-in composes from the root again, so no restart scope is kept.

    public final void startRestartGroup(int key) {
        startGroup(key);
    }

    public final RestartScope endRestartGroup() {
        endGroup(false);
        return null;
    }

    public final void startReplaceGroup(int key) {
        startGroup(key);
    }

    public final void startNode() {
        startReusableNode();
    }

    public final ComposeState currentLocals() {
        return currentLocalMap();
    }

    public final void end(boolean node) {
        endGroup(node);
    }

    public final boolean shouldCompose(int changed, boolean dirty) {
        return shouldExecute(changed, dirty);
    }

    public final boolean changedInt(int value) {
        return changed(value);
    }

    public final boolean changedBoolean(boolean value) {
        return changed(value);
    }

    // The obfuscated names the decompiled screens call.

    public final boolean P(int changed, boolean dirty) { return shouldExecute(changed, dirty); }
    public final void S() { skipToGroupEnd(); }
    public final Object M() { return rememberedValue(); }
    public final void g0(Object value) { updateRememberedValue(value); }
    public final boolean f(Object value) { return changed(value); }
    public final boolean h(Object value) { return changedInstance(value); }
    public final void X(int key) { startGroup(key); }
    public final void p(boolean node) { endGroup(node); }
    public final Object j(LocalKey key) { return consume(key); }
}
