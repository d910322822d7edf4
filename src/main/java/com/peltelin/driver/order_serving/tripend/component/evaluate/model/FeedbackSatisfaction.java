package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import java.io.Serializable;
import java.util.List;

/**
 * The satisfaction question: its title, whether the driver answered it (isReplied 1) and its
 * options (the chosen one has isChosen 1).
 */
public class FeedbackSatisfaction implements Serializable {
    public String titleEvaluate;
    public int isReplied;
    public List<ContentEvaluate> contentEvaluateCollection;
}
