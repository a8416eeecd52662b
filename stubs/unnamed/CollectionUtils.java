// Stands in for kotlin.collections.CollectionsKt and kotlin.ranges.RangesKt helpers under the name
// the app uses; hands on to the real ones; Compose's Spacer (addSpacer, inert) merged here.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class CollectionUtils {
    /** Compose's Spacer merged here: it shows nothing. */
    public static void addSpacer(fo0 composer, FlowStage modifier) {
    }

    /** kotlin's getOrNull: the element at index, or null past the end. */
    public static Object getOrNull(int index, java.util.List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static <T> java.util.ArrayList<T> newMutableList(T[] elements) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(elements));
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static Iterable asIterable(Object[] elements) {
        return ArraysKt.asIterable(elements);
    }

    /** A new builder list, as kotlin's buildList fills. */
    public static RecordList newRecordList() {
        return new RecordList(CollectionsKt.createListBuilder());
    }

    public static RecordList newListBuilder() {
        return newRecordList();
    }

    public static List build(RecordList builder) {
        return toList(builder);
    }

    public static RecordList createList() {
        return newRecordList();
    }

    /** Ends building: the list becomes read-only. */
    public static RecordList toList(RecordList builder) {
        return new RecordList(CollectionsKt.build(builder.list));
    }

    /** listOf(element). */
    public static List W(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static int sizeOrDefault(Iterable elements, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(elements, fallback);
    }

    public static List buildList(RecordList builder) {
        return build(builder);
    }

    public static List singletonList(Object element) {
        return java.util.Collections.singletonList(element);
    }

    public static List singletonListOf(Object element) {
        return java.util.Collections.singletonList(element);
    }

    public static List listOfOne(Object element) {
        return java.util.Collections.singletonList(element);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    /** 0 until n: the ints from start to end - 1. */
    public static IndexRange until(int start, int end) {
        return new IndexRange(start, end - 1);
    }

    /** listOf(vararg). */
    public static java.util.List asList(Object... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** The Data Layer's message and node clients (Wearable's getters merged here), the phone's. */
    public static com.google.android.gms.wearable.MessageClient getMessageClient(android.content.Context context) {
        return Wearables.messageClient(context);
    }

    public static com.google.android.gms.wearable.NodeClient getNodeClient(android.content.Context context) {
        return Wearables.nodeClient(context);
    }
}
