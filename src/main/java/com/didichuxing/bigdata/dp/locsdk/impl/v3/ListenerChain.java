/*
 * Runs a value through an ordered, duplicate-free list of transformers, each fed the previous
 * result, and stops early once any step returns null.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class ListenerChain<T> {
	private List<Transformer<T>> listeners = new CopyOnWriteArrayList<Transformer<T>>();

	void addStep(Transformer<T> tf) {
		if (!listeners.contains(tf)) {
			listeners.add(tf);
		}
	}

	void removeStep(Transformer<T> tf) {
		if (listeners.contains(tf)) {
			listeners.remove(tf);
		}
	}

	T runChain(T v) {
		T ret = v;
		for (Transformer<T> tf : listeners) {
			// A null input therefore comes back as null without calling any step.
			if (ret == null) {
				break;
			}
			ret = tf.apply(ret);
		}
		return ret;
	}

}
