/* Stand-in: the experiment type under the name some callers use; Experiment implements it. */
package com.didichuxing.apollo.sdk;

public interface state extends IExperiment {
}
