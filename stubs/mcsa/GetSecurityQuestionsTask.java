// Stand-in for the MCSA wallet SDK task that gets the security questions: the wallet's questions to choose from, as its service lists them
// (id and text, read from JSON as the service's answer is); a user's own questions need a registered wallet, so those answer onError.
package mcsa;

import android.content.Context;
import com.dramebex.wallet.service.wallet.listener.IGetSecurityQuestions;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.IResultListener;
import com.google.gson.Gson;

public class GetSecurityQuestionsTask extends WalletCommand {

    private static final String QUESTIONS = "[{\"questionId\":1,\"question\":\"您出生在哪个城市？\"},"
            + "{\"questionId\":2,\"question\":\"您的第一所学校叫什么名字？\"},"
            + "{\"questionId\":3,\"question\":\"您的第一辆车是什么品牌？\"}]";

    private final IGetSecurityQuestions questionsListener;

    public GetSecurityQuestionsTask(Context context, IGetSecurityQuestions listener) {
        super(listener);
        this.questionsListener = listener;
    }

    public GetSecurityQuestionsTask(Context context, IResultListener listener, String countryCode, String username, Integer index) {
        super(listener);
        this.questionsListener = null;
    }

    @Override
    protected void answer() {
        if (questionsListener == null) {
            super.answer();
            return;
        }
        questionsListener.onComplete(new Gson().fromJson(QUESTIONS, QuestionAnswer[].class));
    }
}
