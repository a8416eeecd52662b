/*
 * Tracks layout flags and a cache of integer values for one LayoutNode, with a kind that chooses
 * whether node data or the node's delegate is consulted. markDirty turns the flags into place and
 * requestLayout calls on the owner and its parent, then repeats up the parent chain.
 * updateDelegate uses the same flags to pick which node serves as delegate. accumulateValue
 * carries a value from an inner node up toward the root and merges it into the cache, while
 * recomputeValues rebuilds the cache from scratch.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DelegateState {
	/**
	 * Kind 0 reads node layers, positions and value maps directly; any other kind goes through the
	 * node's delegate.
	 */
	public final int kind;
	public final LayoutNode owner;
	public boolean dirty;
	public boolean needsRequestLayout;
	public boolean needsLayout;
	public boolean needsRelayout;
	public boolean needsPlace;
	public boolean needsParentLayout;
	public LayoutNode cachedDelegate;
	public final HashMap valueCache;

	public DelegateState(LayoutNode node, int kind) {
		this.kind = kind;
		this.owner = node;
		// Starts dirty because the value cache begins empty.
		this.dirty = true;
		this.valueCache = new HashMap();
	}

	// Carries the value's position from the given node up to the owner's root and merges it into the cache.
	public static final void accumulateValue(DelegateState state, ActionInvoker key, int value, NodeData node) {
		HashMap cache = state.valueCache;
		float start = value;
		// Packs the value's float bits into both 32-bit halves, so value 3 gives 3.0f as both x
		// and y.
		long point = ((long) Float.floatToRawIntBits(start) << 32) | ((long) Float.floatToRawIntBits(start) & 0xffffffffL);
		while (true) {
			switch (state.kind) {
				case 0: {
					LayerHandle layer = node.layer;
					if (layer != null) {
						MatrixLayer matrixLayer = (MatrixLayer) layer;
						float[] matrix = matrixLayer.getMatrix();
						if (!matrixLayer.isIdentity) {
							point = MatrixMath.map(point, matrix);
						}
					}
					point = OffsetMath.plusIntOffset(point, node.position);
					break;
				}
				default: {
					NodeDelegate delegate = node.getDelegateNode();
					long delegateOffset = delegate.offset;
					long x = Float.floatToRawIntBits((float) (int) (delegateOffset >> 32));
					point = Offsets.add(Float.floatToRawIntBits((float) (int) (delegateOffset & 0xffffffffL)) & 0xffffffffL | x << 32, point);
					break;
				}
			}
			node = node.outerNode;
			// The loop moves up before it tests for the root, so the starting node's transform is
			// applied but the root's never is.
			if (node.equals(state.owner.getRoot())) {
				break;
			}
			// When an ancestor already holds a value for this key, that value replaces the
			// accumulated point in both halves, and the walk continues from there.
			if (state.getValueMap(node).containsKey(key)) {
				float nodeValue = state.getValueOf(node, key);
				point = ((long) Float.floatToRawIntBits(nodeValue) << 32) | ((long) Float.floatToRawIntBits(nodeValue) & 0xffffffffL);
			}
		}
		// Because key is declared as ActionInvoker, every non-null key reads the low half.
		// Math.round then turns 7.5f into 8.
		int rounded = Math.round(key instanceof ActionInvoker ? Float.intBitsToFloat((int) (point & 0xffffffffL))
				: Float.intBitsToFloat((int) (point >> 32)));
		if (cache.containsKey(key)) {
			int existing = ((Number) MapAccess.getValue(cache, key)).intValue();
			ActionInvoker primary = ActionInvokers.PRIMARY;
			// An existing entry is merged with the new value through the key's combiner rather
			// than overwritten.
			rounded = ((Number) key.combiner.invoke(existing, rounded)).intValue();
		}
		cache.put(key, rounded);
	}

	public final Map getValueMap(NodeData node) {
		switch (this.kind) {
			case 0:
				return node.getValueHolder().getMap();
			default: {
				NodeDelegate delegate = node.getDelegateNode();
				return delegate.getValueHolder().getMap();
			}
		}
	}

	public final int getValueOf(NodeData node, ActionInvoker key) {
		switch (this.kind) {
			case 0:
				return node.get(key);
			default: {
				NodeDelegateReader reader = node.getDelegateNode();
				return reader.get(key);
			}
		}
	}

	public final boolean hasPendingChanges() {
		// needsLayout is not part of this test, though markDirty does act on it.
		return this.needsParentLayout || this.needsRequestLayout || this.needsPlace || this.needsRelayout;
	}

	public final boolean hasDelegate() {
		// Refreshes the delegate first so the answer reflects the current flags.
		updateDelegate();
		return this.cachedDelegate != null;
	}

	public final void markDirty() {
		this.dirty = true;
		LayoutNode owner = this.owner;
		LayoutNode parent = owner.getParent();
		if (parent == null) {
			return;
		}
		if (this.needsParentLayout) {
			// Placing the parent takes precedence: the parent's requestLayout is called only when
			// needsParentLayout is false.
			parent.place();
		} else if (this.needsRequestLayout || this.needsLayout) {
			parent.requestLayout();
		}
		if (this.needsPlace) {
			owner.place();
		}
		if (this.needsRelayout) {
			owner.requestLayout();
		}
		// Climbs one level per call and stops at a node without a parent, so every ancestor's
		// state is marked dirty too.
		parent.getDelegateState().markDirty();
	}

	public final void recomputeValues() {
		HashMap cache = this.valueCache;
		cache.clear();
		ValueObserver observer = new ValueObserver(this, 0);
		LayoutNode owner = this.owner;
		owner.observe(observer);
		// The root's map is copied last, so its entries override any same key already present in
		// the cache.
		cache.putAll(getValueMap(owner.getRoot()));
		this.dirty = false;
	}

	public final void updateDelegate() {
		boolean pending = hasPendingChanges();
		LayoutNode possibleDelegate = this.owner;
		// A node with pending changes becomes its own delegate. Otherwise it takes its parent's
		// delegate when that one has pending changes.
		if (!pending) {
			LayoutNode parent = possibleDelegate.getParent();
			if (parent == null) {
				return;
			}
			possibleDelegate = parent.getDelegateState().cachedDelegate;
			if (possibleDelegate == null || !possibleDelegate.getDelegateState().hasPendingChanges()) {
				LayoutNode cached = this.cachedDelegate;
				// With no cached delegate, or one whose changes are still pending, the current
				// value is kept unchanged.
				if (cached == null || cached.getDelegateState().hasPendingChanges()) {
					return;
				}
				LayoutNode changedParent = cached.getParent();
				if (changedParent != null) {
					DelegateState parentState = changedParent.getDelegateState();
					if (parentState != null) {
						// The cached delegate's parent is refreshed first, so the delegate read
						// next reflects its latest flags. A missing parent or state clears the
						// result to null.
						parentState.updateDelegate();
					}
				}
				LayoutNode nextChangedParent = cached.getParent();
				if (nextChangedParent != null) {
					DelegateState parentState = nextChangedParent.getDelegateState();
					if (parentState != null) {
						possibleDelegate = parentState.cachedDelegate;
					} else {
						possibleDelegate = null;
					}
				} else {
					possibleDelegate = null;
				}
			}
		}
		this.cachedDelegate = possibleDelegate;
	}
}
