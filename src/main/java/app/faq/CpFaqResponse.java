/*
 * Models an FAQ list as question and answer pairs and exposes getters only, so items stays null
 * until it is populated externally.
 */
package app.faq;

import java.util.List;

public class CpFaqResponse {

    private List<FaqItem> items;

    public List<FaqItem> getItems() {
        return items;
    }

    public static class FaqItem {

        private String question;
        private String answer;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }
    }
}
