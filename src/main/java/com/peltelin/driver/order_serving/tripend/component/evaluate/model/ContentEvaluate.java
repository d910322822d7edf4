package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import java.io.Serializable;

/**
 * An option of the satisfaction question: chosen or not, its state (the value sent), icon, label
 * and the text that explains a chosen option.
 */
public class ContentEvaluate implements Serializable {
    public int isChosen;
    public int stateEvaluate;
    public String iconUnchoseUrl;
    public String iconText;
    public String explainText;
}
