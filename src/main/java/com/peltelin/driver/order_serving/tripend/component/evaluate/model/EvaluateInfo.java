package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import java.util.List;

/**
 * A finished trip's evaluation: the satisfaction question, the text of the entrance to change it,
 * and the questionnaire (none or empty when the trip has no questions).
 */
public class EvaluateInfo {
    public FeedbackSatisfaction feedbackSatisfaction;
    public String feedbackChangeText;
    public List<FeedbackQuestionnaire> feedbackQuestionnaireList;
}
