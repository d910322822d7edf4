/*
 * Builds a tree of interceptor timings as interceptors are entered and left, then reports each
 * interceptor's own time. enter opens a node under the one currently open, and the exit methods
 * stamp end times while walking back up through parents. flatten turns the tree into a pre-order
 * list whose durations exclude the children's time. That list is computed once and cached, so
 * reports reflect the tree as it stood at the first report.
 */
package com.didiglobal.rabbit.stat;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.Interceptor;

public class TimingTree {

  private TimingNode current;
  private TimingNode root;

  private List<TimingNode> flatNodes;

  public void enter(Interceptor interceptor) {
    TimingNode node = new TimingNode();
    node.interceptor = interceptor;
    node.startTime = SystemClock.uptimeMillis();

    // With nothing open, the node becomes a new root; after exitAll, this replaces the earlier
    // root.
    if (current == null) {
      current = root = node;
    } else {
      current.children.add(node);
      node.parent = current;
      current = node;
    }
  }

  /**
   * Closes only the innermost node; with nothing open, current is null and this throws
   * NullPointerException.
   */
  public void exit() {
    current.endTime = SystemClock.uptimeMillis();
    current = current.parent;
  }

  public void exitUntil(Interceptor interceptor) {
    // Compares interceptors by identity and leaves the matching node open; if none matches, every
    // open node is closed.
    while (current != null && current.interceptor != interceptor) {
      current.endTime = SystemClock.uptimeMillis();
      current = current.parent;
    }
  }

  public void exitAll() {
    while (current != null) {
      current.endTime = SystemClock.uptimeMillis();
      current = current.parent;
    }
  }

  public String describe() {
    List<TimingNode> nodes = flatten();
    StringBuilder sb = new StringBuilder();
    for (TimingNode node : nodes) {
      // A node that was never exited keeps endTime 0, so its span is negative and it is left out.
      if (node.duration >= 0) {
        sb.append(node.interceptor.getClass().getName()).append(":").append(node.duration).append(",");
      }
    }
    if (sb.length() > 0) {
      sb.deleteCharAt(sb.length() - 1);
    }
    return sb.toString();
  }

  public Map<String, Long> getDurations() {
    Map<String, Long> result = new HashMap<>();
    List<TimingNode> nodes = flatten();
    for (TimingNode node : nodes) {
      if (node.duration >= 0) {
        // Nodes of the same interceptor class share a key, and the later one in pre-order wins.
        result.put(node.interceptor.getClass().getName(), node.duration);
      }
    }
    return result;
  }

  /**
   * Walks the tree depth-first and computes each node's own duration,
   * excluding the time spent in its children. The result is cached.
   */
  List<TimingNode> flatten() {
    if (flatNodes != null) {
      return flatNodes;
    }

    List<TimingNode> nodes = new ArrayList<>();
    if (root != null) {
      Stack<TimingNode> nodesToVisit = new Stack<>();
      nodesToVisit.push(root);
      while (!nodesToVisit.isEmpty()) {
        TimingNode current = nodesToVisit.pop();
        if (current != null) {
          nodes.add(current);
          current.duration = current.endTime - current.startTime;
          // Children are pushed in reverse so they pop in insertion order, giving pre-order
          // output. Example: a root spanning 0 to 100 with one child spanning 10 to 70 gives the
          // root 40 and the child 60.
          for (int i = current.children.size() - 1; i >= 0; i--) {
            TimingNode child = current.children.get(i);
            current.duration -= child.endTime - child.startTime;
            nodesToVisit.push(child);
          }
        }
      }
    }

    flatNodes = nodes;
    return flatNodes;
  }

  public TimingNode getCurrent() {
    return current;
  }

  public TimingNode getRoot() {
    return root;
  }

  public static class TimingNode {
    public Interceptor interceptor;
    public TimingNode parent;
    public long startTime;
    public long endTime;
    public long duration;
    public List<TimingNode> children = new ArrayList<>();
  }
}
