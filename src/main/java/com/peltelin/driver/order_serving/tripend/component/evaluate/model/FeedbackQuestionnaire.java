package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import java.util.List;

/**
 * A question of the trip's questionnaire: answered or not (questionAnswerStatus 1), its answers
 * (the chosen one has answerIsChosen 1), and what identifies it to the server.
 */
public class FeedbackQuestionnaire {
    public String questionBody;
    public int questionAnswerStatus;
    public List<Answer> answerList;
    public String questionId;
    public int questionStage;

    public static class Answer {
        public int answerIsChosen;
        public int answerState;
        public String answerText;
    }
}
