package com.didi.hawiinav.navi.guide;

import java.util.Objects;

/**
 * A named point of a guidance item (a turn or an exit); two nodes are equal by name.
 */
public class GuideNode {

    public String name;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GuideNode && Objects.equals(name, ((GuideNode) obj).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
