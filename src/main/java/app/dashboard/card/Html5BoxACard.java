/*
 * Html5BoxA card that shows container A from the local config, or no container when no local
 * config is loaded.
 */
package app.dashboard.card;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.HtmlContainer;

import app.session.AppSession;

public class Html5BoxACard extends HtmlContainerCard {

	/** {@inheritDoc} */
	@Override
	protected CvpEnum getCardType() {
		return CvpEnum.Html5BoxA;
	}

	/** {@inheritDoc} */
	@Override
	protected HtmlContainer getHtmlContainer() {
		if(AppSession.getLocalConfig() != null){
			return AppSession.getLocalConfig().getHtmlContainerA();
		}
		return null;
	}

}
