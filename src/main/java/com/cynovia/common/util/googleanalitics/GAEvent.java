/*
 * Catalogues the analytics events the app can report. Each constant binds a fixed screen, category
 * and action, plus an optional label and an optional mobile-payments marker. Callers pick a
 * constant and call send with any runtime values, and send forwards the constant's five fields
 * together with those values to AnalyticsSender.sendEvent. The sendTimedEvent overloads first turn
 * a duration in milliseconds into one of eight TimingRangeEnum buckets and place that bucket ahead
 * of the caller's values. Each constant is one shared instance, so setScreen changes the screen
 * that every later send of that constant reports, and the screen must be set before sending.
 */
package com.cynovia.common.util.googleanalitics;

import app.log.Logger;

/**
 * Six constructors cover the argument shapes used below, and Java picks one by the count and
 * static types of each constant's arguments. Any field a constructor does not set stays null. So
 * label and mobilePayments are null unless given, and constants built from only a category and
 * action, with or without a label, report a null screen until setScreen gives them one. Renaming
 * or reordering constants changes their names and ordinals as seen through values() and name().
 */
public enum GAEvent {
    /**
     * The two market-selection constants share screen, action and the Market label and differ only
     * in category, Settings here and Welcome on the next line. Picking one or the other is
     * therefore the only way the category sent for a market choice changes.
     */
    LanguageSelectionSettingsSelectMarketMarket(GAScreen.LanguageSelection, GACategory.Settings, GAAction.SelectMarket, GALabel.Market),
    LanguageSelectionWelcomeSelectMarketMarket(GAScreen.LanguageSelection, GACategory.Welcome, GAAction.SelectMarket, GALabel.Market),
    /**
     * Profile creation has two events on the same screen and category. Confirming carries no
     * label, while selecting a profile carries the ProfileType label, so only the selection
     * reports which type was picked alongside its values.
     */
    ProfileCreationWelcomeConfirmProfile(GAScreen.ProfileCreation, GACategory.Welcome, GAAction.ConfirmProfile),
    ProfileCreationWelcomeSelectProfileProfileType(GAScreen.ProfileCreation, GACategory.Welcome, GAAction.SelectProfile, GALabel.ProfileType),
    /**
     * From here to the OpenTC constant every event uses the Welcome screen and the Welcome
     * category, so only the action and the optional label tell them apart. CarrierName reuses the
     * same name for its action and its label.
     */
    WelcomeWelcomeCarrierName(GAScreen.Welcome, GACategory.Welcome, GAAction.CarrierName, GALabel.CarrierName),
    WelcomeWelcomeChangeMarket(GAScreen.Welcome, GACategory.Welcome, GAAction.ChangeMarket),
    /**
     * ClickContinue exists twice on the Welcome screen: this one has no label and the next adds
     * the OptIn label, so the two reach AnalyticsSender with identical screen, category and action
     * and differ only in the label field.
     */
    WelcomeWelcomeClickContinue(GAScreen.Welcome, GACategory.Welcome, GAAction.ClickContinue),
    WelcomeWelcomeClickContinueOptIn(GAScreen.Welcome, GACategory.Welcome, GAAction.ClickContinue, GALabel.OptIn),
    /**
     * The safety opt-out reports the State label, the same label the settings toggles further down
     * use for their on or off values.
     */
    WelcomeWelcomeDontShowSafetyState(GAScreen.Welcome, GACategory.Welcome, GAAction.DontShowSafety, GALabel.State),
    /**
     * The three Welcome constants from here that take no label, and OpenGO, OpenPP and OpenTC
     * below, use the three-argument constructor, so label and mobilePayments are both null for
     * them.
     */
    WelcomeWelcomeGrantLocPermission(GAScreen.Welcome, GACategory.Welcome, GAAction.GrantLocPermission),
    /**
     * The RobbinsID label reappears on the registration account-creation and PIN events further
     * down, so the same label constant is shared across screens.
     */
    WelcomeWelcomeInstallRobbinsId(GAScreen.Welcome, GACategory.Welcome, GAAction.InstallRobbinsId, GALabel.RobbinsID),
    WelcomeWelcomeOpenGO(GAScreen.Welcome, GACategory.Welcome, GAAction.OpenGO),
    WelcomeWelcomeOpenPP(GAScreen.Welcome, GACategory.Welcome, GAAction.OpenPP),
    WelcomeWelcomeOpenTC(GAScreen.Welcome, GACategory.Welcome, GAAction.OpenTC),
    /**
     * Dashboard card taps come in pairs, ClickCardImage and ClickCardSubtitle, with the category
     * naming the card. Most pairs carry no label, so only the category separates one card's taps
     * from another's.
     */
    DashboardMiGarageClickCardImage(GAScreen.Dashboard, GACategory.MiGarage, GAAction.ClickCardImage),
    DashboardMiGarageClickCardSubtitle(GAScreen.Dashboard, GACategory.MiGarage, GAAction.ClickCardSubtitle),
    /**
     * The MyOffers image tap has two variants, this one with the LoyaltyOffer label and a later
     * one with ShopOffer; the subtitle tap on the next line has neither label.
     */
    DashboardMyOffersClickCardImageLoyaltyOffer(GAScreen.Dashboard, GACategory.MyOffers, GAAction.ClickCardImage, GALabel.LoyaltyOffer),
    DashboardMyOffersClickCardSubtitle(GAScreen.Dashboard, GACategory.MyOffers, GAAction.ClickCardSubtitle),
    /**
     * The new-offers alert tap carries the Count label, the only Dashboard card event in this
     * block with that label.
     */
    DashboardMyOffersClickNewOffersAlertCount(GAScreen.Dashboard, GACategory.MyOffers, GAAction.ClickNewOffersAlert, GALabel.Count),
    DashboardNewsAndProductsClickCardImageArticle(GAScreen.Dashboard, GACategory.NewsAndProducts, GAAction.ClickCardImage, GALabel.Article),
    DashboardNewsAndProductsClickCardSubtitle(GAScreen.Dashboard, GACategory.NewsAndProducts, GAAction.ClickCardSubtitle),
    /**
     * Unlike the other Dashboard card events this one reports under the Menu category, uses the
     * ClickDriveDashboardCard action rather than ClickCardImage, and carries the CardStatus label.
     */
    DashboardShelldriveClickCard(GAScreen.Dashboard, GACategory.Menu, GAAction.ClickDriveDashboardCard, GALabel.CardStatus),
    DashboardSmilesClickCardImage(GAScreen.Dashboard, GACategory.Smiles, GAAction.ClickCardImage),
    DashboardSmilesClickCardSubtitle(GAScreen.Dashboard, GACategory.Smiles, GAAction.ClickCardSubtitle),
    /**
     * RalveTor has a third Dashboard event, StartNavigation, besides its image and subtitle taps;
     * the same action is reused later on the RalveTor screen itself.
     */
    DashboardRalveTorClickCardImage(GAScreen.Dashboard, GACategory.RalveTor, GAAction.ClickCardImage),
    DashboardRalveTorClickCardSubtitle(GAScreen.Dashboard, GACategory.RalveTor, GAAction.ClickCardSubtitle),
    DashboardRalveTorStartNavigation(GAScreen.Dashboard, GACategory.RalveTor, GAAction.StartNavigation),
    DashboardJalreVioClickCardImage(GAScreen.Dashboard, GACategory.JalreVio, GAAction.ClickCardImage),
    DashboardJalreVioClickCardSubtitle(GAScreen.Dashboard, GACategory.JalreVio, GAAction.ClickCardSubtitle),
    DashboardWhereToBuyClickCardImage(GAScreen.Dashboard, GACategory.WhereToBuy, GAAction.ClickCardImage),
    DashboardWhereToBuyClickCardSubtitle(GAScreen.Dashboard, GACategory.WhereToBuy, GAAction.ClickCardSubtitle),
    /**
     * This subtitle tap uses GACategory.miGarage, a different constant from the
     * GACategory.MiGarage used by the two MiGarage card events above, so the two subtitle events
     * send different category values.
     */
    DashboardmiGarageClickCardSubtitle(GAScreen.Dashboard, GACategory.miGarage, GAAction.ClickCardSubtitle),
    /**
     * The ShopOffer counterpart of the LoyaltyOffer image tap above; it sits apart from the other
     * MyOffers entries, but position has no effect on what is sent.
     */
    DashboardMyOffersClickCardImageShopOffer(GAScreen.Dashboard, GACategory.MyOffers, GAAction.ClickCardImage, GALabel.ShopOffer),
    DashboardBadgesClickCardImage(GAScreen.Dashboard, GACategory.Badges, GAAction.ClickCardImage),
    DashboardBadgesClickCardSubtitle(GAScreen.Dashboard, GACategory.Badges, GAAction.ClickCardSubtitle),
    /**
     * The generic HTML container pair is the only card pair where both the image and the subtitle
     * tap carry a label, Title in each case.
     */
    DashboardHtml5ContainerClickCardImage(GAScreen.Dashboard, GACategory.GenericHTMLcontainer, GAAction.ClickCardImage, GALabel.Title),
    DashboardHtml5ContainerClickCardSubtitle(GAScreen.Dashboard, GACategory.GenericHTMLcontainer, GAAction.ClickCardSubtitle, GALabel.Title),
    /**
     * PullUpBar uses the five-argument constructor, so it carries both the BarType label and the
     * MPP marker. A constant needs this constructor whenever it has both fields, since no
     * four-argument form sets them together.
     */
    PullUpBar(GAScreen.Dashboard, GACategory.Loyalty, GAAction.OpenPullUpBar, GALabel.BarType, GAMobilePayments.MPP),
    /**
     * Menu item taps all use the Menu screen with the ClickItem action, so the category alone
     * names the item tapped, except where noted below.
     */
    MenuLubeMatchClickItem(GAScreen.Menu, GACategory.LubeMatch, GAAction.ClickItem),
    MenuZalmevoClickItem(GAScreen.Menu, GACategory.Zalmevo, GAAction.ClickItem),
    MenuMyOffersClickItem(GAScreen.Menu, GACategory.MyOffers, GAAction.ClickItem),
    MenuNewsAndProductsClickItem(GAScreen.Menu, GACategory.NewsAndProducts, GAAction.ClickItem),
    /**
     * This menu entry puts Menu in the category slot as well as the screen and uses its own
     * ClickDriveMenuItem action instead of ClickItem, so it does not follow the
     * category-names-the-item pattern of its neighbours.
     */
    MenuShelldriveClickItem(GAScreen.Menu, GACategory.Menu, GAAction.ClickDriveMenuItem),
    MenuRalveTorClickItem(GAScreen.Menu, GACategory.RalveTor, GAAction.ClickItem),
    MenuJalreVioClickItem(GAScreen.Menu, GACategory.JalreVio, GAAction.ClickItem),
    MenuWhereToBuyClickItem(GAScreen.Menu, GACategory.WhereToBuy, GAAction.ClickItem),
    MenuMiGarageClickItem(GAScreen.Menu, GACategory.MiGarage, GAAction.ClickItem),
    MenuMotorsportClickItem(GAScreen.Menu, GACategory.Motorsport, GAAction.ClickItem),
    MenuBadgesClickItem(GAScreen.Menu, GACategory.Badges, GAAction.ClickItem),
    MenuSmilesClickItem(GAScreen.Menu, GACategory.Smiles, GAAction.ClickItem),
    /**
     * These four Overview taps pass GAMobilePayments.MPP as the fourth argument. Java chooses the
     * constructor taking GAMobilePayments from the argument's type, so label stays null and
     * mobilePayments is set.
     */
    OverviewMenuClickFillUpGo(GAScreen.Overview, GACategory.Menu, GAAction.ClickFillUpGo, GAMobilePayments.MPP),
    OverviewMenuClickHelpCenter(GAScreen.Overview, GACategory.Menu, GAAction.ClickHelpCenter, GAMobilePayments.MPP),
    OverviewMenuClickReceipts(GAScreen.Overview, GACategory.Menu, GAAction.ClickReceipts, GAMobilePayments.MPP),
    OverviewMenuClickSettings(GAScreen.Overview, GACategory.Menu, GAAction.ClickSettings, GAMobilePayments.MPP),
    /**
     * The HTML container menu entry adds the Title label, matching the Title label on the two
     * Dashboard container events.
     */
    MenuHtml5ContainerClickItem(GAScreen.Menu, GACategory.GenericHTMLcontainer, GAAction.ClickItem, GALabel.Title),
    /**
     * Settings events below mostly share screen and category Settings, so the action is what
     * identifies the setting touched.
     */
    SettingsSettingsAbout(GAScreen.Settings, GACategory.Settings, GAAction.About),
    SettingsSettingsChangePass(GAScreen.Settings, GACategory.Settings, GAAction.ChangePass),
    SettingsSettingsClickMarket(GAScreen.Settings, GACategory.Settings, GAAction.ClickMarket),
    /**
     * GenOffers, Notifications and PersOffers each carry the State label, while the other settings
     * actions here carry no label at all.
     */
    SettingsSettingsGenOffersState(GAScreen.Settings, GACategory.Settings, GAAction.GenOffers, GALabel.State),
    SettingsSettingsHelp(GAScreen.Settings, GACategory.Settings, GAAction.Help),
    SettingsSettingsMoreApps(GAScreen.Settings, GACategory.Settings, GAAction.MoreApps),
    SettingsSettingsNotificationsState(GAScreen.Settings, GACategory.Settings, GAAction.Notifications, GALabel.State),
    SettingsSettingsOpenPP(GAScreen.Settings, GACategory.Settings, GAAction.OpenPP),
    SettingsSettingsOpenTC(GAScreen.Settings, GACategory.Settings, GAAction.OpenTC),
    SettingsSettingsPersOffersState(GAScreen.Settings, GACategory.Settings, GAAction.PersOffers, GALabel.State),
    SettingsSettingsShareApp(GAScreen.Settings, GACategory.Settings, GAAction.ShareApp),
    SettingsSettingsUpdateDetails(GAScreen.Settings, GACategory.Settings, GAAction.UpdateDetails),
    /**
     * Distance and Volume each carry a label of the same name as the action's subject.
     */
    SettingsSettingsUpdateDistanceDistance(GAScreen.Settings, GACategory.Settings, GAAction.UpdateDistance, GALabel.Distance),
    SettingsSettingsUpdateVolumeVolume(GAScreen.Settings, GACategory.Settings, GAAction.UpdateVolume, GALabel.Volume),
    /**
     * This consent event shares its action and Response label with MarketingConsentPopup further
     * down; the two differ in screen and category, Settings and Settings here versus
     * PMConsentPopup and FillUpGo there.
     */
    SettingsMarketingConsent(GAScreen.Settings, GACategory.Settings, GAAction.PersonalisedMarketingConsent, GALabel.Response),
    /**
     * Help and MoreApps are separate screens but still report under the Settings category, with
     * Question and App labels respectively.
     */
    HelpSettingsClickedQuestionQuestion(GAScreen.Help, GACategory.Settings, GAAction.ClickedQuestion, GALabel.Question),
    MoreAppsSettingsClickMoreAppApp(GAScreen.MoreApps, GACategory.Settings, GAAction.ClickMoreApp, GALabel.App),
    /**
     * Badge enable and disable fire from the Settings screen but report under the Badges category.
     */
    SettingsCollectBadgesEnable(GAScreen.Settings, GACategory.Badges, GAAction.EnableBadges),
    SettingsCollectBadgesDisable(GAScreen.Settings, GACategory.Badges, GAAction.DisableBadges),
    /**
     * These Settings actions carry the MPP marker and no label, using the GAMobilePayments
     * four-argument constructor.
     */
    SettingsSettingsChangePIN(GAScreen.Settings, GACategory.Settings, GAAction.ChangePIN, GAMobilePayments.MPP),
    SettingsSettingsChangePayPal(GAScreen.Settings, GACategory.Settings, GAAction.ChangePayPal, GAMobilePayments.MPP),
    SettingsSettingsClickDetails(GAScreen.Settings, GACategory.Settings, GAAction.ClickDetails, GAMobilePayments.MPP),
    SettingsSettingsClickLoyaltyCard(GAScreen.Settings, GACategory.Settings, GAAction.ClickLoyaltyCard, GAMobilePayments.MPP),
    SettingsSettingsSignOut(GAScreen.Settings, GACategory.Settings, GAAction.SignOut, GAMobilePayments.MPP),
    /**
     * Personal-details events use both screen and category PersDetails. Select and unselect share
     * the ProfileType label and differ only in action.
     */
    PersDetailsPersDetailsChangeGenderGender(GAScreen.PersDetails, GACategory.PersDetails, GAAction.ChangeGender, GALabel.Gender),
    PersDetailsPersDetailsDeleteAccount(GAScreen.PersDetails, GACategory.PersDetails, GAAction.DeleteAccount),
    PersDetailsPersDetailsEuroShellCardState(GAScreen.PersDetails, GACategory.PersDetails, GAAction.EuroShellCard, GALabel.State),
    PersDetailsPersDetailsSaveDetails(GAScreen.PersDetails, GACategory.PersDetails, GAAction.SaveDetails),
    PersDetailsPersDetailsSelectProfileProfileType(GAScreen.PersDetails, GACategory.PersDetails, GAAction.SelectProfile, GALabel.ProfileType),
    PersDetailsPersDetailsUnselectProfileProfileType(GAScreen.PersDetails, GACategory.PersDetails, GAAction.UnselectProfile, GALabel.ProfileType),
    /**
     * These two use the PersonalDetails screen constant, not PersDetails as above, and report
     * under the MyAccount category.
     */
    PersDetailsMyAccountSaveAccountChanges(GAScreen.PersonalDetails, GACategory.MyAccount, GAAction.SaveAccountChanges),
    PersDetailsMyAccountSelectAwardTypeAwardType(GAScreen.PersonalDetails, GACategory.MyAccount, GAAction.SelectAwardType, GALabel.AwardType),
    /**
     * Loyalty events from here report under the Loyalty category on a range of screens; most carry
     * no label.
     */
    ClubHelpLoyaltyClickHelpDetail(GAScreen.ClubHelp, GACategory.Loyalty, GAAction.ClickHelpDetail),
    DCAboutLoyaltyClickAboutQuestion(GAScreen.DCAbout, GACategory.Loyalty, GAAction.ClickAbout, GALabel.Question),
    DriversClubLoyaltyAllOffers(GAScreen.DriversClub, GACategory.Loyalty, GAAction.AllOffers),
    DriversClubLoyaltyClickClubHelp(GAScreen.DriversClub, GACategory.Loyalty, GAAction.ClickClubHelp),
    DriversClubLoyaltyClickMyTransactions(GAScreen.DriversClub, GACategory.Loyalty, GAAction.ClickMyTransactions),
    /**
     * The constant name says ClickFeedback but the action it sends is FeedBack.
     */
    DriversClubLoyaltyClickFeedback(GAScreen.DriversClub, GACategory.Loyalty, GAAction.FeedBack),
    DriversClubLoyaltyAbout(GAScreen.DriversClub, GACategory.Loyalty, GAAction.About),
    DriversClubLoyaltyLogOut(GAScreen.DriversClub, GACategory.Loyalty, GAAction.LogOut),
    /**
     * LogOut has two events on the same screen: the plain action, and LogOutPopUp carrying the
     * Logout label.
     */
    DriversClubLoyaltyLogOutPopUpLogout(GAScreen.DriversClub, GACategory.Loyalty, GAAction.LogOutPopUp, GALabel.Logout),
    EmailConfirmationLoyaltyContinue(GAScreen.EmailConfirmation, GACategory.Loyalty, GAAction.Continue),
    /**
     * FRNBanner and the SOLBanner block below offer the same four banner actions, so the screen
     * constant is what tells the two banners apart.
     */
    FRNBannerLoyaltyClickAbout(GAScreen.FRNBanner, GACategory.Loyalty, GAAction.ClickAbout),
    FRNBannerLoyaltyClickRegister(GAScreen.FRNBanner, GACategory.Loyalty, GAAction.ClickRegister),
    FRNBannerLoyaltyClickSignin(GAScreen.FRNBanner, GACategory.Loyalty, GAAction.ClickSignin),
    FRNBannerLoyaltyClickTutorial(GAScreen.FRNBanner, GACategory.Loyalty, GAAction.ClickTutorial),
    /**
     * The login screens have forgotten-password and sign-in taps; the SOLLogin pair below repeats
     * them on a different screen.
     */
    FRNLoginLoyaltyClickForgetPassword(GAScreen.FRNLogin, GACategory.Loyalty, GAAction.ClickForgetPassword),
    FRNLoginLoyaltyClickSignin(GAScreen.FRNLogin, GACategory.Loyalty, GAAction.ClickSignin),
    MyTransactionsLoyaltyTransactionDetails(GAScreen.MyTransactions, GACategory.Loyalty, GAAction.TransactionDetails),
    RegistrationLoyaltyRegistrationCompleted(GAScreen.Registration, GACategory.Loyalty, GAAction.RegistrationCompleted),
    /**
     * Opening and activating a Smiles offer both carry the SmilesOfferProductID label but happen
     * on different screens, Smiles and SmilesDetails.
     */
    SmilesSmilesOpenOfferSmilesOffer(GAScreen.Smiles, GACategory.Smiles, GAAction.OpenOffer, GALabel.SmilesOfferProductID),
    SmilesDetailsSmilesActivateOfferSmilesOffer(GAScreen.SmilesDetails, GACategory.Smiles, GAAction.ActivateOffer, GALabel.SmilesOfferProductID),
    SOLAboutLoyaltyPlayMovie(GAScreen.SOLAbout, GACategory.Loyalty, GAAction.PlayMovie),
    SOLBannerLoyaltyClickAbout(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickAbout),
    SOLBannerLoyaltyClickRegister(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickRegister),
    SOLBannerLoyaltyClickSignin(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickSignin),
    SOLBannerLoyaltyClickTutorial(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickTutorial),
    /**
     * The forgotten-password continue and the card-number continue both reuse the shared
     * ClickContinue action, so the screen separates them.
     */
    SOLForgotPasswordLoyaltyClickContinue(GAScreen.SOLForgotPassword, GACategory.Loyalty, GAAction.ClickContinue),
    SOLLoginLoyaltyClickForgetPassword(GAScreen.SOLLogin, GACategory.Loyalty, GAAction.ClickForgetPassword),
    SOLLoginLoyaltyClickSignin(GAScreen.SOLLogin, GACategory.Loyalty, GAAction.ClickSignin),
    SOLNoCardLoyaltyPlayMovie(GAScreen.SOLNoCard, GACategory.Loyalty, GAAction.PlayMovie),
    /**
     * The terms popup has two events; only the personalised-offers choice carries a label,
     * Selected.
     */
    SOLTcPopupLoyaltyContinueLogin(GAScreen.SOLTcPopup, GACategory.Loyalty, GAAction.ContinueLogin),
    SOLTcPopupLoyaltyReceivePersOffersSelected(GAScreen.SOLTcPopup, GACategory.Loyalty, GAAction.ReceivePersOffers, GALabel.Selected),
    YourCardNumberLoyaltyClickContinue(GAScreen.YourCardNumber, GACategory.Loyalty, GAAction.ClickContinue),
    /**
     * Despite the MyAccount in its name this constant reports under the Settings category, on the
     * ChangePass screen.
     */
    ChangePassMyAccountConfirmChangePass(GAScreen.ChangePass, GACategory.Settings, GAAction.ConfirmChangePass),
    /**
     * The loyalty popup choices carry the MPP marker and no label.
     */
    LoyaltyPopUpLoyaltyAttachCard(GAScreen.LoyaltyPopUp, GACategory.Loyalty, GAAction.AttachCard, GAMobilePayments.MPP),
    LoyaltyPopUpLoyaltyBecomeMember(GAScreen.LoyaltyPopUp, GACategory.Loyalty, GAAction.BecomeMember, GAMobilePayments.MPP),
    LoyaltyPopUpLoyaltyNoThanks(GAScreen.LoyaltyPopUp, GACategory.Loyalty, GAAction.NoThanks, GAMobilePayments.MPP),
    /**
     * This and the four constants after it repeat earlier loyalty events with identical screen,
     * category and action, adding only the MPP marker, so the caller's choice of constant is the
     * only thing that sets that field.
     */
    RegistrationLoyaltyRegistrationCompletedMPP(GAScreen.Registration, GACategory.Loyalty, GAAction.RegistrationCompleted, GAMobilePayments.MPP),
    SOLBannerLoyaltyClickRegisterMPP(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickRegister, GAMobilePayments.MPP),
    SOLBannerLoyaltyClickSigninMPP(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickSignin, GAMobilePayments.MPP),
    SOLBannerLoyaltyClickTutorialMPP(GAScreen.SOLBanner, GACategory.Loyalty, GAAction.ClickTutorial, GAMobilePayments.MPP),
    SOLLoginLoyaltyClickSigninMPP(GAScreen.SOLLogin, GACategory.Loyalty, GAAction.ClickSignin, GAMobilePayments.MPP),
    /**
     * Offer events pair a LoyaltyOffer variant with a ShopOffer variant for each screen and
     * action, so the label records which kind of offer was involved.
     */
    DeepLinkingMyOffersOpenOfferLoyaltyOffer(GAScreen.DeepLinking, GACategory.MyOffers, GAAction.OpenOffer, GALabel.LoyaltyOffer),
    DeepLinkingMyOffersOpenOfferShopOffer(GAScreen.DeepLinking, GACategory.MyOffers, GAAction.OpenOffer, GALabel.ShopOffer),
    MyOfferDetailsMyOffersActivateOfferLoyaltyOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ActivateOffer, GALabel.LoyaltyOffer),
    MyOfferDetailsMyOffersActivateOfferShopOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ActivateOffer, GALabel.ShopOffer),
    MyOfferDetailsMyOffersShareOfferLoyaltyOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ShareOffer, GALabel.LoyaltyOffer),
    MyOfferDetailsMyOffersShareOfferShopOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ShareOffer, GALabel.ShopOffer),
    /**
     * Viewing participating stations exists only with the LoyaltyOffer label; there is no
     * ShopOffer counterpart.
     */
    MyOfferDetailsMyOffersViewParticipatingStationsLoyaltyOffer(GAScreen.MyOfferDetails, GACategory.MyOffers, GAAction.ViewParticipatingStations, GALabel.LoyaltyOffer),
    MyOffersMyOffersOpenOfferLoyaltyOffer(GAScreen.MyOffers, GACategory.MyOffers, GAAction.OpenOffer, GALabel.LoyaltyOffer),
    MyOffersMyOffersOpenOfferShopOffer(GAScreen.MyOffers, GACategory.MyOffers, GAAction.OpenOffer, GALabel.ShopOffer),
    /**
     * Opening a news article reports the Article label from three different screens, DeepLinking,
     * the banner and the list, each a separate constant.
     */
    DeepLinkingNewsAndProductsOpenNewsArticle(GAScreen.DeepLinking, GACategory.NewsAndProducts, GAAction.OpenNews, GALabel.Article),
    NewsAndProductsBannerNewsAndProductsOpenNewsArticle(GAScreen.NewsAndProductsBanner, GACategory.NewsAndProducts, GAAction.OpenNews, GALabel.Article),
    NewsAndProductsDetailsNewsAndProductsPlayClipArticle(GAScreen.NewsAndProductsDetails, GACategory.NewsAndProducts, GAAction.PlayClip, GALabel.Article),
    NewsAndProductsDetailsNewsAndProductsShareArticleArticle(GAScreen.NewsAndProductsDetails, GACategory.NewsAndProducts, GAAction.ShareArticle, GALabel.Article),
    NewsAndProductsNewsAndProductsOpenNewsArticle(GAScreen.NewsAndProducts, GACategory.NewsAndProducts, GAAction.OpenNews, GALabel.Article),
    /**
     * This article event reports under the Timing category with the ArticleTimeAndId label. If
     * sent through sendTimedEvent, a TimingRangeEnum bucket arrives as the first value, ahead of
     * whatever the caller adds.
     */
    NewsAndProductsDetailsTimingArticleSpentTime(GAScreen.NewsAndProductsDetails, GACategory.Timing, GAAction.ArticleSpentTime, GALabel.ArticleTimeAndId),
    /**
     * Station details events carry the Station label; favourite and unfavourite differ only in
     * action.
     */
    RalveTorDetailsRalveTorFavoriteStationStation(GAScreen.RalveTorDetails, GACategory.RalveTor, GAAction.FavoriteStation, GALabel.Station),
    RalveTorDetailsRalveTorShareStationStation(GAScreen.RalveTorDetails, GACategory.RalveTor, GAAction.ShareStation, GALabel.Station),
    RalveTorDetailsRalveTorUnfavoriteStationStation(GAScreen.RalveTorDetails, GACategory.RalveTor, GAAction.UnfavoriteStation, GALabel.Station),
    /**
     * The survey start from station details reports under JalreVio, not RalveTor, and still
     * carries the Station label.
     */
    RalveTorDetailsJalreVioStartStationSurvey(GAScreen.RalveTorDetails, GACategory.JalreVio, GAAction.StartStationSurvey, GALabel.Station),
    /**
     * Station selection happens from favourites and from the list view, both with the
     * StationSelected action and Station label, distinguished only by screen.
     */
    RalveTorFavoritesRalveTorStationSelectedStation(GAScreen.RalveTorFavorites, GACategory.RalveTor, GAAction.StationSelected, GALabel.Station),
    /**
     * Filter changes come in select and unselect pairs for amenities and fuels, with Amenity or
     * Fuel labels.
     */
    RalveTorFilterRalveTorSelectAmenityAmenity(GAScreen.RalveTorFilter, GACategory.RalveTor, GAAction.SelectAmenity, GALabel.Amenity),
    RalveTorFilterRalveTorSelectFuelFuel(GAScreen.RalveTorFilter, GACategory.RalveTor, GAAction.SelectFuel, GALabel.Fuel),
    RalveTorFilterRalveTorUnselectAmenityAmenity(GAScreen.RalveTorFilter, GACategory.RalveTor, GAAction.UnselectAmenity, GALabel.Amenity),
    RalveTorFilterRalveTorUnselectFuelFuel(GAScreen.RalveTorFilter, GACategory.RalveTor, GAAction.UnselectFuel, GALabel.Fuel),
    RalveTorListViewRalveTorStationSelectedStation(GAScreen.RalveTorListView, GACategory.RalveTor, GAAction.StationSelected, GALabel.Station),
    /**
     * Cancel and clear carry no label, while the two search-selection actions below carry
     * SearchItem.
     */
    RalveTorSearchRalveTorCancelSearch(GAScreen.RalveTorSearch, GACategory.RalveTor, GAAction.CancelSearch),
    RalveTorSearchRalveTorClearSearchField(GAScreen.RalveTorSearch, GACategory.RalveTor, GAAction.ClearSearchField),
    RalveTorSearchRalveTorRecentSearchSelectedSearchItem(GAScreen.RalveTorSearch, GACategory.RalveTor, GAAction.RecentSearchSelected, GALabel.SearchItem),
    RalveTorSearchRalveTorSearchResultSelectedSearchItem(GAScreen.RalveTorSearch, GACategory.RalveTor, GAAction.SearchResultSelected, GALabel.SearchItem),
    RalveTorSearchRalveTorShowNearestStationStation(GAScreen.RalveTorSearch, GACategory.RalveTor, GAAction.ShowNearestStation, GALabel.Station),
    /**
     * Events on the RalveTor screen itself; only opening details carries a label, Station.
     */
    RalveTorRalveTorOpenDetailsStation(GAScreen.RalveTor, GACategory.RalveTor, GAAction.OpenDetails, GALabel.Station),
    RalveTorRalveTorOpenFavourites(GAScreen.RalveTor, GACategory.RalveTor, GAAction.OpenFavourites),
    RalveTorRalveTorOpenFilter(GAScreen.RalveTor, GACategory.RalveTor, GAAction.OpenFilter),
    RalveTorRalveTorOpenList(GAScreen.RalveTor, GACategory.RalveTor, GAAction.OpenList),
    RalveTorRalveTorOpenSearch(GAScreen.RalveTor, GACategory.RalveTor, GAAction.OpenSearch),
    RalveTorRalveTorStartNavigation(GAScreen.RalveTor, GACategory.RalveTor, GAAction.StartNavigation),
    /**
     * The GPS request-time event reports under FillUpGo, not Timing, with the RequestTime label
     * and the MPP marker.
     */
    RequestGPSCoordinatesRequestTimeSuccess(GAScreen.Authorization, GACategory.FillUpGo, GAAction.RequestGPSCoordinate, GALabel.RequestTime, GAMobilePayments.MPP),
    /**
     * The successful-transaction overview carries the MpLoyaltyTransaction label as well as the
     * MPP marker, so it uses the five-argument constructor.
     */
    TransDetailsFillUpGoToOverviewDetailed(GAScreen.TransactionDetails, GACategory.FillUpGo, GAAction.SuccessfulTransaction, GALabel.MpLoyaltyTransaction, GAMobilePayments.MPP),
    /**
     * Error and status screens from here to the second cancel-confirmed constant each pair a
     * dedicated screen with a dedicated action, report under FillUpGo and carry the MPP marker but
     * no label.
     */
    InvalidCodeErrorsScreen(GAScreen.InvalidCode, GACategory.FillUpGo, GAAction.InvalidCodeSc, GAMobilePayments.MPP),
    TechnicalProblemErrorsScreen(GAScreen.TechnicalProblem, GACategory.FillUpGo, GAAction.TechnicalIssueSc, GAMobilePayments.MPP),
    WalletIssueErrorsScreen(GAScreen.WalletIssue, GACategory.FillUpGo, GAAction.WalletIssueSc, GAMobilePayments.MPP),
    TimeOutErrorsScreen(GAScreen.TimeOut, GACategory.FillUpGo, GAAction.TimeOutErrorSc, GAMobilePayments.MPP),
    CancelBySiteErrorsScreen(GAScreen.CancelBySite, GACategory.FillUpGo, GAAction.CancelBySiteErrorSc, GAMobilePayments.MPP),
    FuelDispensedScreen(GAScreen.FuelDispensed, GACategory.FillUpGo, GAAction.FuelDispensedSc, GAMobilePayments.MPP),
    StartFuelingScreen(GAScreen.StartFueling, GACategory.FillUpGo, GAAction.StartFuelingSc, GAMobilePayments.MPP),
    /**
     * RequestingCancellationSc is used both as the screen constant and the action constant.
     */
    RequestingCancellationScreen(GAScreen.RequestingCancellationSc, GACategory.FillUpGo, GAAction.RequestingCancellationSc, GAMobilePayments.MPP),
    CancelConfirmedErrorsScreen(GAScreen.CancelConfirmed, GACategory.FillUpGo, GAAction.CancelConfirmedSc, GAMobilePayments.MPP),
    /**
     * Both cancel-confirmed constants share the CancelConfirmed screen and differ only in action,
     * CancelConfirmedSc versus CancelConfirmedTimeoutSc.
     */
    CancelConfirmedErrorsScreen2(GAScreen.CancelConfirmed, GACategory.FillUpGo, GAAction.CancelConfirmedTimeoutSc, GAMobilePayments.MPP),
    /**
     * Fake and true GPS events differ only in action; both sit on the Authorization screen with
     * the MPP marker.
     */
    SendFakeGpsToMpp(GAScreen.Authorization, GACategory.FillUpGo, GAAction.SendFakeGPSCoordinate, GAMobilePayments.MPP),
    SendTrueGpsToMpp(GAScreen.Authorization, GACategory.FillUpGo, GAAction.SendTrueGPSCoordinate, GAMobilePayments.MPP),
    AuthorizationFillUpGoAuthorized(GAScreen.Authorization, GACategory.FillUpGo, GAAction.Authorized, GAMobilePayments.MPP),
    /**
     * Start of authorisation carries the ConnectionType label, the same label used by registration
     * and by ending a drive.
     */
    AuthorizationFillUpGoStartAuthorizing(GAScreen.Authorization, GACategory.FillUpGo, GAAction.StartAuthorizing, GALabel.ConnectionType, GAMobilePayments.MPP),
    /**
     * The safety walkthrough steps use three numbered screens, one action per step, so each step
     * is a separate constant rather than one event with a step value.
     */
    HSSESafetyWalkthroughSc1FillUpGoStartWalkthrough1(GAScreen.HSSESafetyWalkthroughSc1, GACategory.FillUpGo, GAAction.StartWalkthrough1, GAMobilePayments.MPP),
    HSSESafetyWalkthroughSc1FillUpGoClickHSSEContinue1(GAScreen.HSSESafetyWalkthroughSc1, GACategory.FillUpGo, GAAction.ClickHSSEContinue1, GAMobilePayments.MPP),
    HSSESafetyWalkthroughSc2FillUpGoClickHSSEContinue2(GAScreen.HSSESafetyWalkthroughSc2, GACategory.FillUpGo, GAAction.ClickHSSEContinue2, GAMobilePayments.MPP),
    HSSESafetyWalkthroughSc3FillUpGoClickHSSEContinue3(GAScreen.HSSESafetyWalkthroughSc3, GACategory.FillUpGo, GAAction.ClickHSSEContinue3, GAMobilePayments.MPP),
    /**
     * The GPS timeout prompt and its cancel and retry responses are three actions on the
     * Authorization screen.
     */
    AuthorizationFillUpGoGPSTimeOut(GAScreen.Authorization, GACategory.FillUpGo, GAAction.GPSTimeOut, GAMobilePayments.MPP),
    AuthorizationFillUpGoGPSTimeOutCancel(GAScreen.Authorization, GACategory.FillUpGo, GAAction.GPSTimeOutCancel, GAMobilePayments.MPP),
    AuthorizationFillUpGoGPSTimeOutRetry(GAScreen.Authorization, GACategory.FillUpGo, GAAction.GPSTimeOutRetry, GAMobilePayments.MPP),
    /**
     * Unlike its FillUpGo neighbours this constant has no MPP marker, and it carries the Response
     * label.
     */
    MarketingConsentPopup(GAScreen.PMConsentPopup, GACategory.FillUpGo, GAAction.PersonalisedMarketingConsent, GALabel.Response),
    SafetyVideoFillUpGoStartWalkthrough2(GAScreen.SafetyVideo, GACategory.FillUpGo, GAAction.StartWalkthrough2, GAMobilePayments.MPP),
    SafetyVideoFillUpGoClickContinue(GAScreen.SafetyVideo, GACategory.FillUpGo, GAAction.ClickContinue, GAMobilePayments.MPP),
    /**
     * Scan events on the ScanQR screen; the unmatched-pattern and try-again actions carry no
     * label, while the manual fallback carries ParentSc.
     */
    ScanQRFillUpGoScanQR(GAScreen.ScanQR, GACategory.FillUpGo, GAAction.ScanQR, GAMobilePayments.MPP),
    ScanQRFillUpGoScanQRUnmatchedPattern(GAScreen.ScanQR, GACategory.FillUpGo, GAAction.ScanQRUnmatchedPattern, GAMobilePayments.MPP),
    /**
     * ParentSc is shared by several FillUpGo events here and below, including the set-amount
     * screen event, pump confirmation and pump location.
     */
    ChangeSetAmountFillUpGoChangeSetAmount(GAScreen.ChangeSetAmount, GACategory.FillUpGo, GAAction.ChangeSetAmount, GALabel.ParentSc, GAMobilePayments.MPP),
    ScanQRFillUpGoScanQrGoManual(GAScreen.ScanQR, GACategory.FillUpGo, GAAction.ScanQrGoManual, GALabel.ParentSc, GAMobilePayments.MPP),
    ScanQRFillUpGoScanQrTryAgain(GAScreen.ScanQR, GACategory.FillUpGo, GAAction.ScanQrTryAgain, GAMobilePayments.MPP),
    /**
     * The two set-amount events share screen and category but use different actions and labels,
     * SetAmount with Amount and SetAmountSc with ParentSc.
     */
    SetAmountFillUpGoSetAmountAmount(GAScreen.SetAmount, GACategory.FillUpGo, GAAction.SetAmount, GALabel.Amount, GAMobilePayments.MPP),
    SetAmountFillUpGoSetAmountSc(GAScreen.SetAmount, GACategory.FillUpGo, GAAction.SetAmountSc, GALabel.ParentSc, GAMobilePayments.MPP),
    /**
     * Cancel and dismiss-cancel on the fuelling screen differ only in action.
     */
    StartFuelingFillUpGoCancelFuel(GAScreen.StartFueling, GACategory.FillUpGo, GAAction.CancelFuel, GAMobilePayments.MPP),
    StartFuelingFillUpGoDismissCancelFuel(GAScreen.StartFueling, GACategory.FillUpGo, GAAction.DismissCancelFuel, GAMobilePayments.MPP),
    /**
     * The stay-in-vehicle screen has a continue tap and a screen event, both with MPP and no
     * label.
     */
    StayInVehicleFillUpGoClickContinue(GAScreen.StayInVehicle, GACategory.FillUpGo, GAAction.ClickContinue, GAMobilePayments.MPP),
    StayInVehicleFillUpGoStayInVehicleSc(GAScreen.StayInVehicle, GACategory.FillUpGo, GAAction.StayInVehicleSc, GAMobilePayments.MPP),
    /**
     * The successful transaction details event carries the StationAddress label and MPP, while the
     * payment event on the next line carries PaymentMethod and no MPP.
     */
    TransDetailsFillUpGoSuccessTransDetails(GAScreen.TransactionDetails, GACategory.FillUpGo, GAAction.SuccessfulTransactionDetails, GALabel.StationAddress, GAMobilePayments.MPP),
    TransactionDetailsSuccessfulTransactionPay(GAScreen.TransactionDetails, GACategory.FillUpGo, GAAction.SuccessfulTransactionPay, GALabel.PaymentMethod),
    /**
     * The multiple-accounts card tap carries the ZalmevoDriversClub label with MPP.
     */
    MultipleAccountsFillUpGoClickCardZalmevoDriversClub(GAScreen.MultipleAccounts, GACategory.FillUpGo, GAAction.ClickCard, GALabel.ZalmevoDriversClub, GAMobilePayments.MPP),
    /**
     * Account changes from the details, loyalty account, mail and password screens report under
     * Settings with MPP.
     */
    YourDetailsSettingsClickChangeMail(GAScreen.YourDetails, GACategory.Settings, GAAction.ClickChangeMail, GAMobilePayments.MPP),
    YourDetailsSettingsClickChangePassword(GAScreen.YourDetails, GACategory.Settings, GAAction.ClickChangePassword, GAMobilePayments.MPP),
    ChangeLoyaltyAccountSettingsChangeLoyaltyAccount(GAScreen.ChangeLoyaltyAccount, GACategory.Settings, GAAction.ChangeLoyaltyAccount, GAMobilePayments.MPP),
    ChangeLoyaltyAccountSettingsClickChangeLoyaltyAccount(GAScreen.ChangeLoyaltyAccount, GACategory.Settings, GAAction.ClickChangeLoyaltyAccount, GAMobilePayments.MPP),
    ChangeMailSettingsChangeMail(GAScreen.ChangeMail, GACategory.Settings, GAAction.ChangeMail, GAMobilePayments.MPP),
    ChangePasswordSettingsChangePassword(GAScreen.ChangePassword, GACategory.Settings, GAAction.ChangePassword, GAMobilePayments.MPP),
    /**
     * Receipt events report under the Receipts category with MPP.
     */
    ReceiptDetailReceiptsMailReceipt(GAScreen.ReceiptDetail, GACategory.Receipts, GAAction.MailReceipt, GAMobilePayments.MPP),
    ReceiptListReceiptsReceiptDetail(GAScreen.ReceiptList, GACategory.Receipts, GAAction.ReceiptDetail, GAMobilePayments.MPP),
    /**
     * These four payment-method events report under Settings with the PaymentMethod label; the
     * registration block below sends the same Add and Attach actions under LoginAndRegister
     * instead.
     */
    RegistrationPaymentSetPreferredPayment(GAScreen.RegistrationPayment, GACategory.Settings, GAAction.SetPreferredPayment, GALabel.PaymentMethod),
    SettingsPaymentAddMethod(GAScreen.PaymentSettings, GACategory.Settings, GAAction.AddPaymentMethod, GALabel.PaymentMethod),
    SettingsPaymentMethodAttached(GAScreen.PaymentSettings, GACategory.Settings, GAAction.AttachPaymentMethod, GALabel.PaymentMethod),
    SettingsOverviewSetPreferredPayment(GAScreen.Overview, GACategory.Settings, GAAction.SetPreferredPayment, GALabel.PaymentMethod),
    /**
     * An already-registered email reports under the Errors category on the Registration screen.
     */
    RegistrationEmailAlreadyRegistered(GAScreen.Registration, GACategory.Errors, GAAction.EmailAlreadyRegistered),
    /**
     * Pump and code entry events from here carry no MPP marker. Only submitting the pump number
     * and entering pump confirmation carry labels, PumpNumber and ParentSc.
     */
    PumpNumberFillUpGoSubmitPumpNumber(GAScreen.PumpNumber, GACategory.FillUpGo, GAAction.SubmitPumpNumber, GALabel.PumpNumber),
    EnterConfirmPumpScreen(GAScreen.ConfirmPump, GACategory.FillUpGo, GAAction.EnterConfirmPump, GALabel.ParentSc),
    EnterEnterCodeScreen(GAScreen.EnterCode, GACategory.FillUpGo, GAAction.EnterEnterCode),
    EnterLocationSearch(GAScreen.LocationSearch, GACategory.FillUpGo, GAAction.EnterLocationSearch),
    EnterAddPayment(GAScreen.AddPayment, GACategory.FillUpGo, GAAction.EnterAddPayment),
    EnterSelectPayment(GAScreen.SelectPayment, GACategory.FillUpGo, GAAction.EnterSelectPayment),
    EnterTwoStationsScreen(GAScreen.TwoStations, GACategory.FillUpGo, GAAction.EnterTwoStations),
    SuccessfulConfirmPump(GAScreen.ConfirmPump, GACategory.FillUpGo, GAAction.SuccessfulConfirmPump),
    SuccessfulEnterCode(GAScreen.EnterCode, GACategory.FillUpGo, GAAction.SuccessfulEnterCode),
    /**
     * Changing the station on the payment screen carries the Change label, as do the pump, volume
     * and payment-method changes in the later ConfirmPay group.
     */
    ConfirmPaymentChangesStation(GAScreen.ConfirmPay, GACategory.FillUpGo, GAAction.ChangesStation, GALabel.Change),
    ConfirmPumpQRClicked(GAScreen.ConfirmPump, GACategory.FillUpGo, GAAction.ClickQR),
    /**
     * The registration system error reports under LoginAndRegister with the Error label and MPP.
     */
    MppRegisterError(GAScreen.Registration, GACategory.LoginAndRegister, GAAction.MpaySysError, GALabel.Error, GAMobilePayments.MPP),
    /**
     * Login and registration events with MPP. Several reuse ClickContinue or ClickLogin, so the
     * screen is what distinguishes them.
     */
    AccountLockedByPasswordLoginAndRegisterClickContinue(GAScreen.AccountLockedByPassword, GACategory.LoginAndRegister, GAAction.ClickContinue, GAMobilePayments.MPP),
    AuthenticationLoginAndRegisterClickForgotPassword(GAScreen.Authentication, GACategory.LoginAndRegister, GAAction.ClickForgotPassword, GAMobilePayments.MPP),
    AuthenticationLoginAndRegisterClickLogin(GAScreen.Authentication, GACategory.LoginAndRegister, GAAction.ClickLogin, GAMobilePayments.MPP),
    /**
     * The password-reset continue is the only ClickContinue here carrying a label, Reset.
     */
    ForgotPasswordLoginAndRegisterClickContinueReset(GAScreen.ForgotPassword, GACategory.LoginAndRegister, GAAction.ClickContinue, GALabel.Reset, GAMobilePayments.MPP),
    RegistrationLoginAndRegisterConnectionType(GAScreen.Registration, GACategory.LoginAndRegister, GAAction.ConnectionTypeRegister, GALabel.ConnectionType, GAMobilePayments.MPP),
    RegistrationLoginAndRegisterCreateAccount(GAScreen.Registration, GACategory.LoginAndRegister, GAAction.CreateAccount, GALabel.RobbinsID, GAMobilePayments.MPP),
    SetNewPasswordLoginAndRegisterClickContinue(GAScreen.SetNewPassword, GACategory.LoginAndRegister, GAAction.ClickContinue, GAMobilePayments.MPP),
    /**
     * Walkthrough login and register taps carry the WalkthroughPage label.
     */
    WalkthroughLoginAndRegisterClickLogin(GAScreen.Walkthrough, GACategory.LoginAndRegister, GAAction.ClickLogin, GALabel.WalkthroughPage, GAMobilePayments.MPP),
    WalkthroughLoginAndRegisterClickRegister(GAScreen.Walkthrough, GACategory.LoginAndRegister, GAAction.ClickRegister, GALabel.WalkthroughPage, GAMobilePayments.MPP),
    /**
     * Entering review and submit, and creating the account from it, carry neither label nor MPP.
     */
    ReviewAndSubmitEnter(GAScreen.ReviewAndSubmit, GACategory.LoginAndRegister, GAAction.ReviewAndSubmit),
    ReviewAndSubmitCreateAccount(GAScreen.ReviewAndSubmit, GACategory.LoginAndRegister, GAAction.ClickCreateAccount),
    RegistrationPaymentAddMethod(GAScreen.RegistrationPayment, GACategory.LoginAndRegister, GAAction.AddPaymentMethod, GALabel.PaymentMethod),
    RegistrationPaymentMethodAttached(GAScreen.RegistrationPayment, GACategory.LoginAndRegister, GAAction.AttachPaymentMethod, GALabel.PaymentMethod),
    /**
     * First name, last name and email submissions are separate actions rather than one action with
     * a field label.
     */
    RegistrationSubmitFirstName(GAScreen.Registration, GACategory.LoginAndRegister, GAAction.SubmitFirstName),
    RegistrationSubmitLastName(GAScreen.Registration, GACategory.LoginAndRegister, GAAction.SubmitLastName),
    RegistrationSubmitEmail(GAScreen.Registration, GACategory.LoginAndRegister, GAAction.SubmitEmail),
    RegistrationPaymentMethodChosen(GAScreen.RegistrationPayment, GACategory.LoginAndRegister, GAAction.ChoosePaymentMethod, GALabel.PaymentMethod),
    /**
     * ConfirmPay screen events; the constant names use Comfirm as written. The three change events
     * carry the Change label and the time event carries Time.
     */
    ComfirmPayStartCPScreen(GAScreen.ConfirmPay, GACategory.FillUpGo, GAAction.StartCPScreen),
    ComfirmPayPressPay(GAScreen.ConfirmPay, GACategory.FillUpGo, GAAction.PressPay),
    ComfirmPayChangesPumpNr(GAScreen.ConfirmPay, GACategory.FillUpGo, GAAction.ChangesPumpNr, GALabel.Change),
    ComfirmPayChangesFuellingV(GAScreen.ConfirmPay, GACategory.FillUpGo, GAAction.ChangesFuellingV, GALabel.Change),
    ComfirmPayChangesPaymentMethod(GAScreen.ConfirmPay, GACategory.FillUpGo, GAAction.ChangesPaymentMethod, GALabel.Change),
    ComfirmPayTimeOnCPScreen(GAScreen.ConfirmPay, GACategory.FillUpGo, GAAction.TimeOnCPScreen, GALabel.Time),
    /**
     * This error is reported on the ConfirmPay screen under the Errors category with the ErrorCode
     * label, regardless of the Overview in its name.
     */
    OverviewAndroidPayError(GAScreen.ConfirmPay, GACategory.Errors, GAAction.AndroidPayError, GALabel.ErrorCode),
    /**
     * Station search outcomes: one station found, more than one found, and none found, the last on
     * the Authorization screen.
     */
    ConfirmPumpNoExtraDigits(GAScreen.ConfirmPump, GACategory.FillUpGo, GAAction.NoExtraDigits),
    StationFoundStationFound(GAScreen.StationFound, GACategory.FillUpGo, GAAction.StationFound),
    MoreThanOneStationFound(GAScreen.MoreThanOneFound, GACategory.FillUpGo, GAAction.MoreThanOneFound),
    AuthorizationNoStationFound(GAScreen.Authorization, GACategory.FillUpGo, GAAction.NoStationFound),
    ComfirmPayLocationOfPump(GAScreen.ConfirmPay, GACategory.FillUpGo, GAAction.LocationOfPump, GALabel.ParentSc),
    /**
     * PIN events for locking, creation, re-entry and change, all with MPP; the registration PIN
     * events carry the RobbinsID label.
     */
    AccountLockedByPINLoginAndRegisterClickContinue(GAScreen.AccountLockedByPIN, GACategory.LoginAndRegister, GAAction.ClickContinue, GAMobilePayments.MPP),
    CreateNewPinLoginAndRegisterConfirmedNewPIN(GAScreen.CreateNewPin, GACategory.LoginAndRegister, GAAction.ConfirmedNewPIN, GAMobilePayments.MPP),
    RegistrationLoginAndRegisterCreatePIN(GAScreen.Registration, GACategory.LoginAndRegister, GAAction.CreatePIN, GALabel.RobbinsID, GAMobilePayments.MPP),
    RegistrationLoginAndRegisterReEnterPIN(GAScreen.Registration, GACategory.LoginAndRegister, GAAction.ReEnterPIN, GALabel.RobbinsID, GAMobilePayments.MPP),
    SecurityPinLoginAndRegisterSignOut(GAScreen.SecurityPin, GACategory.LoginAndRegister, GAAction.SignOut, GAMobilePayments.MPP),
    EnterNewPINChangePINConfirmNewPIN(GAScreen.EnterNewPIN, GACategory.ChangePIN, GAAction.ConfirmNewPIN, GAMobilePayments.MPP),
    EnterNewPINChangePINEnterNewPIN(GAScreen.EnterNewPIN, GACategory.ChangePIN, GAAction.EnterNewPIN, GAMobilePayments.MPP),
    EnterOldPINChangePINOldPINConfirmed(GAScreen.EnterOldPIN, GACategory.ChangePIN, GAAction.OldPINConfirmed, GAMobilePayments.MPP),
    /**
     * Authentication events share the AndroidFingerprint screen; only the cancellation carries a
     * label, ErrorCode.
     */
    EnterAuthenticatePINScreen(GAScreen.AndroidFingerprint, GACategory.FillUpGo, GAAction.EnterAuthenticate, GAMobilePayments.MPP),
    FingerprintAuthenticationPopUpShown(GAScreen.AndroidFingerprint, GACategory.FillUpGo, GAAction.EnterAndroidFingerprint, GAMobilePayments.MPP),
    FingerprintAuthenticationSuccess(GAScreen.AndroidFingerprint, GACategory.FillUpGo, GAAction.SuccessAndroidFingerprint, GAMobilePayments.MPP),
    FingerprintAuthenticationCancel(GAScreen.AndroidFingerprint, GACategory.FillUpGo, GAAction.CancelledAndroidFingerprint, GALabel.ErrorCode, GAMobilePayments.MPP),
    /**
     * ClickHelpCenter is sent from four screens with the same category and action, so only the
     * screen records where help was opened.
     */
    SafetyVideoFillUpGoClickHelpCenter(GAScreen.SafetyVideo, GACategory.FillUpGo, GAAction.ClickHelpCenter, GAMobilePayments.MPP),
    ScanQRFillUpGoClickHelpCenter(GAScreen.ScanQR, GACategory.FillUpGo, GAAction.ClickHelpCenter, GAMobilePayments.MPP),
    SetAmountFillUpGoClickHelpCenter(GAScreen.SetAmount, GACategory.FillUpGo, GAAction.ClickHelpCenter, GAMobilePayments.MPP),
    EnterCodeFillUpGoClickHelpCenter(GAScreen.EnterCode, GACategory.FillUpGo, GAAction.ClickHelpCenter, GAMobilePayments.MPP),
    /**
     * Help centre actions report under the HelpCenter category with MPP and no label.
     */
    HelpCenterHelpCenterCallShell(GAScreen.HelpCenter, GACategory.HelpCenter, GAAction.CallShell, GAMobilePayments.MPP),
    HelpCenterHelpCenterClickFAQ(GAScreen.HelpCenter, GACategory.HelpCenter, GAAction.ClickFAQ, GAMobilePayments.MPP),
    HelpCenterHelpCenterClickSendMessage(GAScreen.HelpCenter, GACategory.HelpCenter, GAAction.ClickSendMessage, GAMobilePayments.MPP),
    HelpCenterHelpCenterOpenTC(GAScreen.HelpCenter, GACategory.HelpCenter, GAAction.OpenTC, GAMobilePayments.MPP),
    HelpCenterHelpCenterViewHelpVideo(GAScreen.HelpCenter, GACategory.HelpCenter, GAAction.ViewHelpVideo, GAMobilePayments.MPP),
    SendMessageHelpCenterSendMessage(GAScreen.SendMessage, GACategory.HelpCenter, GAAction.SendMessage, GAMobilePayments.MPP),
    /**
     * The connectivity issue reports under the MppError category on the AuthorizingError screen.
     */
    ConnectivityIssue(GAScreen.AuthorizingError, GACategory.MppError, GAAction.ConnectivityIssue1, GAMobilePayments.MPP),
    /**
     * Timing events from here pair a success and a failure per request. Success uses the
     * RequestTime label and failure WalletErrorRequestTime, all on the Timing category with MPP.
     */
    AuthorisingPrepFuelingRequestTimeSuccess(GAScreen.Authorization, GACategory.Timing, GAAction.PrepareFuelingSuccessResponse,
            GALabel.RequestTime, GAMobilePayments.MPP),
    AuthorisingPrepFuelingRequestTimeFailure(GAScreen.Authorization, GACategory.Timing, GAAction.PrepareFuelingFailureResponse,
            GALabel.WalletErrorRequestTime, GAMobilePayments.MPP),
    CancellingCancelFuelingRequestTimeSuccess(GAScreen.Cancelling, GACategory.Timing, GAAction.CancelFuelingSuccessResponse,
            GALabel.RequestTime, GAMobilePayments.MPP),
    CancellingCancelFuelingRequestTimeFailure(GAScreen.Cancelling, GACategory.Timing, GAAction.CancelFuelingFailureResponse,
            GALabel.WalletErrorRequestTime, GAMobilePayments.MPP),
    FuellingTimingFuelStatusRequestTimeSuccess(GAScreen.Fuelling, GACategory.Timing, GAAction.FuelStatusSuccessResponse,
            GALabel.RequestTime, GAMobilePayments.MPP),
    FuellingTimingFuelStatusRequestTimeFailure(GAScreen.Fuelling, GACategory.Timing, GAAction.FuelStatusFailureResponse,
            GALabel.WalletErrorRequestTime, GAMobilePayments.MPP),
    /**
     * The animation and safety-video timings carry RequestTime like the successes above but have
     * no failure counterpart.
     */
    AuthorisingTimingCompleteAnimationRequestTime(GAScreen.Authorization, GACategory.Timing, GAAction.CompleteAnimation,
            GALabel.RequestTime, GAMobilePayments.MPP),
    SafetyVideoRequestTimeSuccess(GAScreen.SafetyVideo, GACategory.Timing, GAAction.WatchSafetyVideoTime,
            GALabel.RequestTime, GAMobilePayments.MPP),
    /**
     * The location-error dialog has three events: shown, turn on, and dismiss. The name of the
     * last says Cancel while its action is ClickDismiss.
     */
    GpsDisabledDialogShown(GAScreen.LocationError, GACategory.FillUpGo, GAAction.EnterLocationError),
    GpsDisabledDialogClickTurnOn(GAScreen.LocationError, GACategory.FillUpGo, GAAction.ClickTurnOn),
    GpsDisabledDialogClickCancel(GAScreen.LocationError, GACategory.FillUpGo, GAAction.ClickDismiss),
    /**
     * Social login for two products: the Drive variants report failures under DriveErrors, while
     * the MiGarage variants report them under Errors. Clicks carry
     * LoginSocialTypeAndConnectionType and outcomes carry LoginSocialType.
     */
    ShellIdDriveSocialLoginType(GAScreen.DriveLoginAndRegister, GACategory.LoginAndRegister, GAAction.ClickSocialLogin, GALabel.LoginSocialTypeAndConnectionType),
    ShellIdDriveLoginSuccess(GAScreen.DriveLoginAndRegister, GACategory.LoginAndRegister, GAAction.SocialAuthenticated, GALabel.LoginSocialType),
    ShellIdDriveLoginFailed(GAScreen.DriveLoginAndRegister, GACategory.DriveErrors, GAAction.SocialAuthenticationFailed, GALabel.LoginSocialType),
    ShellIdMiGarageSocialLoginType(GAScreen.MiGarageLoginAndRegister, GACategory.LoginAndRegister, GAAction.ClickSocialLogin, GALabel.LoginSocialTypeAndConnectionType),
    ShellIdMiGarageLoginSuccess(GAScreen.MiGarageLoginAndRegister, GACategory.LoginAndRegister, GAAction.SocialAuthenticated, GALabel.LoginSocialType),
    ShellIdMiGarageLoginFailed(GAScreen.MiGarageLoginAndRegister, GACategory.Errors, GAAction.SocialAuthenticationFailed, GALabel.LoginSocialType),
    /**
     * Registration events mirror each other across the Drive and MiGarage registration screens,
     * with the same error category split as social login.
     */
    ShellIdDriveValidEmailPassword(GAScreen.DriveIDShellRegistration, GACategory.RegisterIDShell, GAAction.ClickIDShellNext),
    ShellIdDriveRegistrationEmailSent(GAScreen.DriveIDShellRegistration, GACategory.RegisterIDShell, GAAction.IDShellEmailSent),
    ShellIdDriveRegistrationAccountActivatedMessage(GAScreen.DriveIDShellRegistration, GACategory.RegisterIDShell, GAAction.IDShellAccountActivated),
    ShellIdDriveRegistrationEmailAlreadyRegistered(GAScreen.DriveIDShellRegistration, GACategory.DriveErrors, GAAction.IDShellEmailAlreadyRegistered),
    ShellIdMiGarageValidEmailPassword(GAScreen.MiGarageIDShellRegistration, GACategory.RegisterIDShell, GAAction.ClickIDShellNext),
    ShellIdMiGarageRegistrationEmailSent(GAScreen.MiGarageIDShellRegistration, GACategory.RegisterIDShell, GAAction.IDShellEmailSent),
    ShellIdMiGarageRegistrationAccountActivatedMessage(GAScreen.MiGarageIDShellRegistration, GACategory.RegisterIDShell, GAAction.IDShellAccountActivated),
    ShellIdMiGarageRegistrationEmailAlreadyRegistered(GAScreen.MiGarageIDShellRegistration, GACategory.Errors, GAAction.IDShellEmailAlreadyRegistered),
    /**
     * Login events mirror each other across the Drive and MiGarage login screens; the error events
     * split between DriveErrors and Errors in the same way.
     */
    ShellIdDriveLoginClickOnRegisterWithShellId(GAScreen.DriveIDShellLogin, GACategory.LoginAndRegister, GAAction.ClickIDShellRegister),
    ShellIdDriveLoginLoginSuccessShellId(GAScreen.DriveIDShellLogin, GACategory.LoginAndRegister, GAAction.LoginIDShellSuccessful),
    ShellIdDriveLoginClickOnForgotPassword(GAScreen.DriveIDShellLogin, GACategory.LoginAndRegister, GAAction.ClickForgotPasswordIDShell),
    ShellIdDriveForgotPasswordEmailSubmittedInForgotPassword(GAScreen.DriveIDShellForgotPassword, GACategory.LoginAndRegister, GAAction.ForgotPasswordIDShell),
    ShellIdDriveLoginEmailResetPasswordSuccessScreenShown(GAScreen.DriveIDShellLogin, GACategory.LoginAndRegister, GAAction.ResetPasswordIDShell),
    ShellIdDriveLoginInvalidEmailPassword(GAScreen.DriveIDShellLogin, GACategory.DriveErrors, GAAction.InvalidCredentialsIDShell),
    ShellIdDriveLoginInvalidEmailNotActivated(GAScreen.DriveIDShellLogin, GACategory.DriveErrors, GAAction.AccountNotActivatedIDShell),
    ShellIdDriveLoginInvalidEmailNotActivatedResendEmailClick(GAScreen.DriveIDShellLogin, GACategory.DriveErrors, GAAction.AccountNotActivatedEmailResendIDShell),
    ShellIdDriveLoginInvalidEmailAccountLocked(GAScreen.DriveIDShellLogin, GACategory.DriveErrors, GAAction.AccountLockedIDShell),
    ShellIdMiGarageLoginClickOnRegisterWithShellId(GAScreen.MiGarageIDShellLogin, GACategory.LoginAndRegister, GAAction.ClickIDShellRegister),
    ShellIdMiGarageLoginLoginSuccessShellId(GAScreen.MiGarageIDShellLogin, GACategory.LoginAndRegister, GAAction.LoginIDShellSuccessful),
    ShellIdMiGarageLoginClickOnForgotPassword(GAScreen.MiGarageIDShellLogin, GACategory.LoginAndRegister, GAAction.ClickForgotPasswordIDShell),
    ShellIdMiGarageForgotPasswordEmailSubmittedInForgotPassword(GAScreen.MiGarageIDShellForgotPassword, GACategory.LoginAndRegister, GAAction.ForgotPasswordIDShell),
    ShellIdMiGarageLoginEmailResetPasswordSuccessScreenShown(GAScreen.MiGarageIDShellLogin, GACategory.LoginAndRegister, GAAction.ResetPasswordIDShell),
    ShellIdMiGarageLoginInvalidEmailPassword(GAScreen.MiGarageIDShellLogin, GACategory.Errors, GAAction.InvalidCredentialsIDShell),
    ShellIdMiGarageLoginInvalidEmailNotActivated(GAScreen.MiGarageIDShellLogin, GACategory.Errors, GAAction.AccountNotActivatedIDShell),
    ShellIdMiGarageLoginInvalidEmailNotActivatedResendEmailClick(GAScreen.MiGarageIDShellLogin, GACategory.Errors, GAAction.AccountNotActivatedEmailResendIDShell),
    ShellIdMiGarageLoginInvalidEmailAccountLocked(GAScreen.MiGarageIDShellLogin, GACategory.Errors, GAAction.AccountLockedIDShell),
    /**
     * Zalmevo password change. A success reports under Settings and a rejection under
     * DriveErrors.
     */
    ShellIdZalmevoSettingsChangeShellIdPassword(GAScreen.ZalmevoIDShellSettings, GACategory.Settings, GAAction.ChangeShellIDPassword),
    /**
     * MiGarage has success and rejection events but no counterpart to the Zalmevo change action
     * above.
     */
    ShellIdZalmevoSettingsChangeShellIdPasswordSuccess(GAScreen.ZalmevoIDShellSettings, GACategory.Settings, GAAction.PasswordChanged),
    ShellIdZalmevoSettingsChangeShellIdPasswordRejectedByFAAS(GAScreen.ZalmevoIDShellSettings, GACategory.DriveErrors, GAAction.ShellIDPasswordChangeError),
    ShellIdMiGarageSettingsChangeShellIdPasswordSuccess(GAScreen.MiGarageIDShellSettings, GACategory.Settings, GAAction.PasswordChanged),
    ShellIdMiGarageSettingsChangeShellIdPasswordRejectedByFAAS(GAScreen.MiGarageIDShellSettings, GACategory.Errors, GAAction.ShellIDPasswordChangeError),
    /**
     * Token refresh failure reports under DriveErrors on the Drive login screen.
     */
    SocialRefreshTokenFailed(GAScreen.DriveLoginAndRegister, GACategory.DriveErrors, GAAction.SocialRefreshTokenFailed),
    /**
     * Vehicle selection for the drive flow reports under VehicleSelection.
     */
    ShelldriveFindVehicleAddPhotoAdd(GAScreen.AddVehiclePhoto, GACategory.VehicleSelection, GAAction.AddPhoto),
    ShelldriveFindVehicleAddPhotoSkip(GAScreen.AddVehiclePhoto, GACategory.VehicleSelection, GAAction.SkipAddingPhoto),
    /**
     * Adding a photo by web search uses the MiGarageAddVehiclePhoto screen, while the drive add
     * and skip events above it use AddVehiclePhoto.
     */
    ShelldriveFindVehicleAddPhotoByWebSearch(GAScreen.MiGarageAddVehiclePhoto, GACategory.VehicleSelection, GAAction.AddPhotoByWebSearch),
    ShelldriveFindVehicleAddVehicleByNumber(GAScreen.AddVehicleSearch, GACategory.VehicleSelection, GAAction.AddVehicleByNumber),
    ShelldriveFindVehicleAddVehicleBySearch(GAScreen.AddVehicleSearch, GACategory.VehicleSelection, GAAction.AddVehicleBySearch),
    /**
     * Make and model choices carry MakeName or ModelName, while the missing-make and missing-model
     * events carry no label.
     */
    ShelldriveFindVehicleChooseMake(GAScreen.ChooseAMake, GACategory.VehicleSelection, GAAction.SelectMake, GALabel.MakeName),
    ShelldriveFindVehicleMissingMake(GAScreen.ChooseAMake, GACategory.VehicleSelection, GAAction.MissingMake),
    ShelldriveFindVehicleChooseModel(GAScreen.ChooseAModel, GACategory.VehicleSelection, GAAction.SelectModel, GALabel.ModelName),
    ShelldriveFindVehicleMissingModel(GAScreen.ChooseAModel, GACategory.VehicleSelection, GAAction.MissingModel),
    ShelldriveFindVehicleSelectVehicleType(GAScreen.AddVehicle, GACategory.VehicleSelection, GAAction.SelectVehicleCategory, GALabel.VehicleCategory),
    ShelldriveHomeAddVehicle(GAScreen.StartDriveHomeScreen, GACategory.VehicleSelection, GAAction.ClickAddVehicle),
    /**
     * Journey and map-replay events report under Performance. Tooltip taps carry DriveTipName and
     * speed-up carries ReplaySpeed.
     */
    ShelldriveJourneyDetailsContinue(GAScreen.JourneyDetails, GACategory.Performance, GAAction.ClickJourneyDetailsContinue),
    ShelldriveJourneyMapDrivingEventTooltip(GAScreen.MapView, GACategory.Performance, GAAction.ClickJourneyDetailsReplayToolTip, GALabel.DriveTipName),
    ShelldriveJourneyMapDrivingEventPopup(GAScreen.MapView, GACategory.Performance, GAAction.DrivingEventPopup),
    ShelldriveJourneyMapPauseReplay(GAScreen.MapView, GACategory.Performance, GAAction.PauseJourneyDetailsReplay),
    ShelldriveJourneyMapReplayJourney(GAScreen.MapView, GACategory.Performance, GAAction.PlayJourneyDetailsReplay),
    ShelldriveJourneyMapSpeedUpReplay(GAScreen.MapView, GACategory.Performance, GAAction.SpeedupJourneyDetailsReplay, GALabel.ReplaySpeed),
    /**
     * Entering the leaderboard detail screen reports under Ranking.
     */
    ShelldriveLeaderboardEnterScreen(GAScreen.LeaderboardDetail, GACategory.Ranking, GAAction.EnterScreen),
    /**
     * Login walkthrough choices carry the chosen value as a label: CompanyName, DriverType,
     * CardHolder or PublicDisplayState.
     */
    ShelldriveLoginB2BContinue(GAScreen.DriveSelectBusiness, GACategory.LoginAndWalkthrough, GAAction.B2BCompanyClickContinue, GALabel.CompanyName),
    ShelldriveLoginB2BSkip(GAScreen.DriveSelectBusiness, GACategory.LoginAndWalkthrough, GAAction.B2BCompanySkipForNow),
    ShelldriveLoginDriverTypeContinue(GAScreen.DriveDriverType, GACategory.LoginAndWalkthrough, GAAction.ClickContinueDriverType, GALabel.DriverType),
    ShelldriveLoginEurocardContinue(GAScreen.DriveEuroCardHolder, GACategory.LoginAndWalkthrough, GAAction.ClickContinueEuroShellCard, GALabel.CardHolder),
    ShelldriveLoginProfileContinue(GAScreen.DriveProfileCompletion, GACategory.LoginAndWalkthrough, GAAction.ClickContinueProfileComplete, GALabel.PublicDisplayState),
    ShelldriveLoginChangeAvatar(GAScreen.DriveProfileCompletion, GACategory.LoginAndWalkthrough, GAAction.ChangeAvatar),
    /**
     * Journey details actions; the drive tip carries DriveTipName and sharing carries SocialType.
     */
    ShelldrivePerformanceJourneyDetailsClickDelete(GAScreen.JourneyDetails, GACategory.Performance, GAAction.DeleteJourneyDetails),
    ShelldrivePerformanceJourneyDetailsClickDriveTip(GAScreen.JourneyDetails, GACategory.Performance, GAAction.ClickJourneyDetailsDriveTip, GALabel.DriveTipName),
    ShelldrivePerformanceJourneyDetailsShareJourney(GAScreen.JourneyDetails, GACategory.Performance, GAAction.ShareJourneyDetails, GALabel.SocialType),
    ShelldrivePerformanceJourneyDetailsViewMap(GAScreen.JourneyDetails, GACategory.Performance, GAAction.ViewJourneyDetailsMap),
    /**
     * Active-drive events; only ending a drive carries a label, ConnectionType. The
     * insufficient-distance and cheating endings report under DriveErrors.
     */
    ShelldriveRecordRoutePauseDrive(GAScreen.ActiveDrive, GACategory.ActiveDrive, GAAction.PauseDrive),
    ShelldriveRecordRouteResumeDrive(GAScreen.ActiveDrive, GACategory.ActiveDrive, GAAction.ResumeDrive),
    ShelldriveRecordRouteEndDrive(GAScreen.ActiveDrive, GACategory.ActiveDrive, GAAction.EndDrive, GALabel.ConnectionType),
    ShelldriveRecordRouteEndDriveInsufficientDistance(GAScreen.ActiveDrive, GACategory.DriveErrors, GAAction.EndDriveInsufficientDistance),
    ShelldriveRecordRouteEndDriveCheating(GAScreen.ActiveDrive, GACategory.DriveErrors, GAAction.EndDriveCheating),
    ShelldriveRecordRouteSelectDayView(GAScreen.ActiveDrive, GACategory.ActiveDrive, GAAction.SelectDayView),
    ShelldriveRecordRouteSelectNightView(GAScreen.ActiveDrive, GACategory.ActiveDrive, GAAction.SelectNightView),
    /**
     * Opening the start-drive tab carries the DriveTabName label under Menu.
     */
    ShelldriveOpenStartDriveTab(GAScreen.DriveDashboardScreen, GACategory.Menu, GAAction.OpenStartDriveCircleButton, GALabel.DriveTabName),
    /**
     * Settings can be opened from the menu on the Settings screen or from the performance screen;
     * both report under Settings with different actions.
     */
    ShelldriveOpenShelldriveSettings(GAScreen.Settings, GACategory.Settings, GAAction.ClickDriveMenuSettings),
    ShelldriveOpenShelldriveSettingsFromPerformance(GAScreen.PerformanceScreen, GACategory.Settings, GAAction.ClickDrivePerformanceSettings),
    ShelldrivePerformanceOpenJourney(GAScreen.JourneyHistoryList, GACategory.Performance, GAAction.OpenHistoricJourney),
    /**
     * Drive settings events share one screen constant and the Settings category. Only card-holder
     * status, driver type and public display carry labels.
     */
    ShelldriveSettingsCancelDeleteShellDriveProfile(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.CancelDeleteShellDriveProfile),
    ShelldriveSettingsCancelShellDriveLogout(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.CancelShellDriveLogout),
    ShelldriveSettingsChangeAvatar(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangeAvatar),
    ShelldriveSettingsChangeB2BProfile(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangeB2BProfile),
    ShelldriveSettingsChangeCardHolderStatus(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangeCardHolderStatus, GALabel.CardHolder),
    ShelldriveSettingsChangeDateOfBirth(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangeDateOfBirth),
    ShelldriveSettingsChangeDriverType(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangeDriverType, GALabel.DriverType),
    ShelldriveSettingsChangeFirstName(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangeFirstname),
    ShelldriveSettingsChangeGender(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangeGender),
    ShelldriveSettingsChangePhone(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangePhonenumber),
    ShelldriveSettingsChangeSurname(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ChangeSurname),
    ShelldriveSettingsConfirmDeleteShellDriveProfile(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ConfirmDeleteShellDriveProfile),
    ShelldriveSettingsConfirmShellDriveLogout(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.ConfirmShellDriveLogout),
    ShelldriveSettingsDeleteShellDriveProfile(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.DeleteShellDriveProfile),
    ShelldriveSettingsLogoutShellDrive(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.LogoutShellDrive),
    ShelldriveSettingsPublicDisplay(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.PublicDisplay, GALabel.PublicDisplayState),
    ShelldriveSettingsSaveShellDriveSettings(GAScreen.ShellDriveSettings, GACategory.Settings, GAAction.SaveShellDriveSettings),
    /**
     * Each home tab reports on its own screen under the Menu category, so the screen names the tab
     * rather than a label.
     */
    ShelldriveHomeTabStartDrive(GAScreen.StartDriveHomeScreen, GACategory.Menu, GAAction.ClickStartDriveMenu),
    ShelldriveHomeTabPerformance(GAScreen.PerformanceScreen, GACategory.Menu, GAAction.ClickPerformanceMenu),
    ShelldriveHomeTabRanking(GAScreen.RankingScreen, GACategory.Menu, GAAction.ClickLeaderboardMenu),
    ShelldriveHomeTabTips(GAScreen.DriveTipScreen, GACategory.Menu, GAAction.ClickDriveTipMenu),
    /**
     * Starting a drive reports under ActiveDrive, and starting without GPS under DriveErrors, both
     * on the start-drive home screen.
     */
    ShelldriveStartDrive(GAScreen.StartDriveHomeScreen, GACategory.ActiveDrive, GAAction.StartDrive),
    ShelldriveStartDriveNoGPSAvailable(GAScreen.StartDriveHomeScreen, GACategory.DriveErrors, GAAction.StartDriveNoAvailableGPS),
    /**
     * Drive tip events report under DriveTips. Playing a clip carries ClipTitle and sharing
     * carries DriveTipNameAndSocialName.
     */
    ShelldriveTipDetailsPlayVideo(GAScreen.DriveTipDetail, GACategory.DriveTips, GAAction.PlayDriveTipClip, GALabel.ClipTitle),
    ShelldriveTipDetailsShare(GAScreen.DriveTipDetail, GACategory.DriveTips, GAAction.ShareDriveTip, GALabel.DriveTipNameAndSocialName),
    ShelldriveTipSelect(GAScreen.DriveTips, GACategory.DriveTips, GAAction.ClickDriveTip, GALabel.DriveTipName),
    /**
     * The vehicle popup choices report under Performance.
     */
    ShelldriveVehiclePopupNoThanks(GAScreen.VehiclePopUp, GACategory.Performance, GAAction.ClickPersonaliseVehicleNoThanks),
    ShelldriveVehiclePopupPersonalizeVehicle(GAScreen.VehiclePopUp, GACategory.Performance, GAAction.ClickPersonaliseVehicle),
    ShelldriveWalkthroughContinue(GAScreen.DriveIntroWizard, GACategory.LoginAndWalkthrough, GAAction.ToDriveSignIn),
    ShelldriveRankingComparison(GAScreen.RankingComparison, GACategory.Ranking, GAAction.ClickRankingComparison),
    ShelldriveRatingExplanation(GAScreen.RatingExplanation, GACategory.Performance, GAAction.ClickRatingExplanation),
    /**
     * Challenge events: several pairs share screen, category and action and differ only by label,
     * ChallengeId versus ChallengeTime, so the constant chosen decides what the label field names.
     */
    ShelldriveChallengeOverviewItemClick(GAScreen.ChallengeOverview, GACategory.BrowseChallenges, GAAction.SelectChallengeListItem),
    ShelldriveChallengeOverviewFeaturedClick(GAScreen.ChallengeOverview, GACategory.BrowseChallenges, GAAction.SelectPromotedChallengeBanner),
    ShelldriveChallengeViewId(GAScreen.ChallengeView, GACategory.BrowseChallenges, GAAction.SeenChallenge, GALabel.ChallengeId),
    ShelldriveChallengeTime(GAScreen.ChallengeView, GACategory.BrowseChallenges, GAAction.SeenChallenge, GALabel.ChallengeTime),
    ShelldriveChallengeParticipationJoin(GAScreen.ChallengeView, GACategory.ChallengeParticipation, GAAction.JoinedChallenge, GALabel.ChallengeId),
    ShelldriveChallengeDetailLeave(GAScreen.ChallengeDetails, GACategory.ChallengeParticipation, GAAction.LeftChallenge, GALabel.ChallengeId),
    ShelldriveChallengeDetailTime(GAScreen.ChallengeDetails, GACategory.ChallengeParticipation, GAAction.SeenChallengeDetails, GALabel.ChallengeTime),
    ShelldriveChallengeViewShare(GAScreen.ChallengeView, GACategory.ShareChallenge, GAAction.InviteFriend, GALabel.ChallengeId),
    ShelldriveChallengeViewInfoPrompt(GAScreen.ChallengeView, GACategory.InfoPrompt, GAAction.SelectCheckpoint),
    ShelldriveChallengeFullLeaderboardClick(GAScreen.ChallengeLeaderboard, GACategory.ChallengeLeaderboard, GAAction.SelectLeaderboard, GALabel.ChallengeId),
    ShelldriveChallengeFullLeaderboardTime(GAScreen.ChallengeLeaderboard, GACategory.ChallengeLeaderboard, GAAction.SelectLeaderboard, GALabel.ChallengeTime),
    /**
     * Leaderboard tab selection, time seen and filter selection, the last reporting under
     * LeaderboardFilter with the FilterType label.
     */
    ShelldriveLeaderboardTab(GAScreen.LeaderboardOverview, GACategory.Leaderboard, GAAction.SelectLeaderboardTab),
    ShelldriveLeaderboardTime(GAScreen.LeaderboardOverview, GACategory.Leaderboard, GAAction.SeenLeaderboard, GALabel.LeaderboardTime),
    ShelldriveLeaderboardDetailFilter(GAScreen.LeaderboardDetail, GACategory.LeaderboardFilter, GAAction.SelectFilter, GALabel.FilterType),
    /**
     * MiGarage vehicle additions report under the MiGarage category. Adding carries
     * NewVehicleCount and selecting a type carries VehicleType.
     */
    AddVehicleMiGarageAddVehicleNewVehicleCount(GAScreen.AddVehicle, GACategory.MiGarage, GAAction.AddVehicle, GALabel.NewVehicleCount),
    AddVehicleMiGarageConfirmRegNumber(GAScreen.AddVehicle, GACategory.MiGarage, GAAction.ConfirmRegNumber),
    AddVehicleMiGarageSelectVehicleTypeVehicleType(GAScreen.AddVehicle, GACategory.MiGarage, GAAction.SelectVehicleType, GALabel.VehicleType),
    /**
     * Advanced search actions carry no labels, unlike the VehicleSelection make and model choices
     * that carry MakeName and ModelName.
     */
    AdvancedSearchMiGarageAddtoMiGarage(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.AddtoMiGarage),
    AdvancedSearchMiGarageClickMake(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.ClickMake),
    AdvancedSearchMiGarageClickModel(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.ClickModel),
    AdvancedSearchMiGarageSelectMake(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.SelectMake),
    AdvancedSearchMiGarageSelectModel(GAScreen.AdvancedSearch, GACategory.MiGarage, GAAction.SelectModel),
    /**
     * These repeat the drive vehicle-selection events on MiGarage-prefixed screens with the same
     * VehicleSelection category and actions.
     */
    MigarageFindVehicleAddVehicleByNumber(GAScreen.MiGarageAddVehicleSearch, GACategory.VehicleSelection, GAAction.AddVehicleByNumber),
    MigarageFindVehicleAddVehicleBySearch(GAScreen.MiGarageAddVehicleSearch, GACategory.VehicleSelection, GAAction.AddVehicleBySearch),
    MigarageFindVehicleChooseMake(GAScreen.MiGarageChooseAMake, GACategory.VehicleSelection, GAAction.SelectMake, GALabel.MakeName),
    MigarageFindVehicleMissingMake(GAScreen.MiGarageChooseAMake, GACategory.VehicleSelection, GAAction.MissingMake),
    MigarageFindVehicleChooseModel(GAScreen.MiGarageChooseAModel, GACategory.VehicleSelection, GAAction.SelectModel, GALabel.ModelName),
    MigarageFindVehicleMissingModel(GAScreen.MiGarageChooseAModel, GACategory.VehicleSelection, GAAction.MissingModel),
    MigarageFindVehicleAddPhotoAdd(GAScreen.MiGarageAddVehiclePhoto, GACategory.VehicleSelection, GAAction.AddPhoto),
    MigarageFindVehicleAddPhotoSkip(GAScreen.MiGarageAddVehiclePhoto, GACategory.VehicleSelection, GAAction.SkipAddingPhoto),
    /**
     * Downloading a recommendation carries the RecommendatioAndType label as spelled.
     */
    MigarageRecommendationsDownload(GAScreen.Recommendations, GACategory.MiGarage, GAAction.DownloadRecommendation, GALabel.RecommendatioAndType),
    /**
     * Reminder events: setting, resetting, adjusting and deleting carry the ReminderType label;
     * more recommendations and editing carry none.
     */
    MigarageRemindersMoreRecommendations(GAScreen.VehicleReminders, GACategory.MiGarage, GAAction.VehicleClickMoreRecommendations),
    MigarageRemindersSetReminderReminderType(GAScreen.VehicleReminders, GACategory.MiGarage, GAAction.VehicleClickSetReminder, GALabel.ReminderType),
    MigarageRemindersResetReminderReminderType(GAScreen.VehicleReminders, GACategory.MiGarage, GAAction.VehicleResetReminder, GALabel.ReminderType),
    MigarageRemindersAdjustExpireDateReminderType(GAScreen.VehicleReminders, GACategory.MiGarage, GAAction.VehicleAdjustExpirationDate, GALabel.ReminderType),
    MigarageRemindersDeleteReminderReminderType(GAScreen.VehicleReminders, GACategory.MiGarage, GAAction.VehicleDeleteReminder, GALabel.ReminderType),
    MigarageRemindersEditVehicle(GAScreen.VehicleReminders, GACategory.MiGarage, GAAction.VehicleEditVehicle),
    /**
     * Edit-vehicle events on the EditVehicle screen carry no label.
     */
    MigarageEditVehicleClickEditPhoto(GAScreen.EditVehicle, GACategory.MiGarage, GAAction.VehicleClickEditPhoto),
    MigarageEditVehiclePhotoAdded(GAScreen.EditVehicle, GACategory.MiGarage, GAAction.VehiclePhotoAdded),
    MigarageEditVehicleClickSave(GAScreen.EditVehicle, GACategory.MiGarage, GAAction.VehicleClickSave),
    MigarageEditVehicleClickDeleteVehicle(GAScreen.EditVehicle, GACategory.MiGarage, GAAction.VehicleClickDeleteVehicle),
    MigarageEditVehicleVehicleDeleted(GAScreen.EditVehicle, GACategory.MiGarage, GAAction.VehicleDeleted),
    /**
     * Add and confirm actions reused from the add-vehicle and advanced-search events, here on the
     * registration-number screen.
     */
    VehicleRegistrationNumberMiGarageAddtoMiGarage(GAScreen.VehicleRegistrationNumber, GACategory.MiGarage, GAAction.AddtoMiGarage),
    VehicleRegistrationNumberMiGarageConfirmRegNumber(GAScreen.VehicleRegistrationNumber, GACategory.MiGarage, GAAction.ConfirmRegNumber),
    /**
     * Registration completion and login completion both carry SocialLoginType under the MiGarage
     * category.
     */
    RegistrationMiGarageCompleteRegistrationSocialLoginType(GAScreen.Registration, GACategory.MiGarage, GAAction.CompleteRegistration, GALabel.SocialLoginType),
    RegistrationMiGarageLoginCompletedSocialLoginType(GAScreen.Registration, GACategory.MiGarage, GAAction.LoginCompleted, GALabel.SocialLoginType),
    RecommendationMiGarageAddtoMiGarage(GAScreen.Recommendation, GACategory.MiGarage, GAAction.AddtoMiGarage),
    MiGarageMiGarageGetAppApp(GAScreen.MiGarage, GACategory.MiGarage, GAAction.GetApp, GALabel.App),
    /**
     * Motorsport content events mostly carry ContentIdAndContentName. The loading-time and
     * video-time events carry labels that also include time, and the latter adds type.
     */
    DashboardMotorsportClickCardImageContent(GAScreen.Dashboard, GACategory.Motorsport, GAAction.ClickCardImage, GALabel.ContentIdAndContentName),
    DashboardMotorsportClickCardSubtitle(GAScreen.Dashboard, GACategory.Motorsport, GAAction.ClickCardSubtitle),
    ListOverviewMotorsportOpenContentContentAndContentName(GAScreen.ListOverview, GACategory.Motorsport, GAAction.OpenContent, GALabel.ContentIdAndContentName),
    ContentDetailsMotorsportClickStreamContent(GAScreen.ContentDetails, GACategory.Motorsport, GAAction.ClickStream, GALabel.ContentIdAndContentName),
    ContentDetailsMotorsportClickDownloadContent(GAScreen.ContentDetails, GACategory.Motorsport, GAAction.ClickDownload, GALabel.ContentIdAndContentName),
    ContentDetailsMotorsportClickPlayContent(GAScreen.ContentDetails, GACategory.Motorsport, GAAction.ClickPlay, GALabel.ContentIdAndContentName),
    ContentDetailsMotorsportClickRemoveContent(GAScreen.ContentDetails, GACategory.Motorsport, GAAction.ClickDelete, GALabel.ContentIdAndContentName),
    ContentLoadingMotorsportClickCardboardContent(GAScreen.ContentLoading, GACategory.Motorsport, GAAction.ClickCardboard, GALabel.ContentIdAndContentName),
    ContentLoadingMotorsportClickSmartphoneContent(GAScreen.ContentLoading, GACategory.Motorsport, GAAction.ClickSmartphone, GALabel.ContentIdAndContentName),
    ContentPlaybackMotorsportLoadingSpentTimeContent(GAScreen.ContentPlayback, GACategory.Motorsport, GAAction.LoadingSpentTime, GALabel.TimeContentIdAndContentNameAndType),
    /**
     * Despite Timing in its name this constant reports under the Motorsport category, with the
     * VideoSpentTime action.
     */
    ContentPlaybackTimingVideoSpentTimeContentTimeAndContentId(GAScreen.ContentPlayback, GACategory.Motorsport, GAAction.VideoSpentTime, GALabel.TimeContentIdAndContentName),
    ContentPlaybackMotorsportClickReplayContent(GAScreen.ContentPlayback, GACategory.Motorsport, GAAction.ClickReplay, GALabel.ContentIdAndContentName),
    ContentDetailsMotorsportShareContentContent(GAScreen.ContentDetails, GACategory.Motorsport, GAAction.ShareContent, GALabel.ContentIdAndContentName),
    ContentLoadingMotorsportClickCancelDownloadContent(GAScreen.ContentLoading, GACategory.Motorsport, GAAction.ClickCancelDownload, GALabel.ContentIdAndContentName),
    ContentLoadingMotorsportClickNoInetPopupDismissContent(GAScreen.ContentLoading, GACategory.Motorsport, GAAction.ClickNoInternetPopupDismiss, GALabel.ContentIdAndContentName),
    ContentPlaybackMotorsportVideoPlaybackStart(GAScreen.ContentPlayback, GACategory.Motorsport, GAAction.VideoPlaybackStart, GALabel.ContentIdAndContentName),
    /**
     * JalreVio survey events. Only the app survey continue carries AverageScore.
     */
    ClubSurveyEndJalreVioSendClubSurvey(GAScreen.ClubSurveyEnd, GACategory.JalreVio, GAAction.SendClubSurvey),
    ClubSurveyJalreVioContinueClubSurvey(GAScreen.ClubSurvey, GACategory.JalreVio, GAAction.ContinueClubSurvey),
    JalreVioAppSurveyJalreVioClickContinueAverageScore(GAScreen.JalreVioAppSurvey, GACategory.JalreVio, GAAction.ClickContinue, GALabel.AverageScore),
    JalreVioJalreVioStartAppSurvey(GAScreen.JalreVio, GACategory.JalreVio, GAAction.StartAppSurvey),
    JalreVioJalreVioStartClubSurvey(GAScreen.JalreVio, GACategory.JalreVio, GAAction.StartClubSurvey),
    JalreVioJalreVioStartStationSurvey(GAScreen.JalreVio, GACategory.JalreVio, GAAction.StartStationSurvey),
    /**
     * The payments survey events are the only survey events with the MPP marker.
     */
    JalreVioJalreVioClickPaymetsSurvey(GAScreen.JalreVio, GACategory.JalreVio, GAAction.ClickPaymentsSurvey, GAMobilePayments.MPP),
    PaymentsSurveyJalreVioContinuePaymentsSurvey(GAScreen.mPaymentsSurvey, GACategory.JalreVio, GAAction.ContinuePaymentsSurvey, GAMobilePayments.MPP),
    PaymentsSurveyEndJalreVioSendmPaymentsSurvey(GAScreen.mPaymentsSurveyEnd,GACategory.JalreVio, GAAction.SendmPaymentsSurvey, GAMobilePayments.MPP),
    /**
     * These use the two-argument constructor, so screen, label and mobilePayments stay null unless
     * setScreen later assigns a screen.
     */
    RateMeClickRateNow(GACategory.RateMe, GAAction.ClickRateNow),
    RateMeClickRemindMeLater(GACategory.RateMe, GAAction.ClickRemindMeLater),
    RateMeClickDontRate(GACategory.RateMe, GAAction.ClickDontRate),
    /**
     * Badge events: selection from the badge view carries BadgeViewAndIdAndName, while selection
     * and sharing from details carry BadgeIdAndName.
     */
    MyBadgesViewSelectBadge(GAScreen.MyBadgesView, GACategory.Badges, GAAction.SelectBadge, GALabel.BadgeViewAndIdAndName),
    MyBadgesViewAccessFilters(GAScreen.MyBadgesView, GACategory.Badges, GAAction.AccessFilters),
    BadgesDetailSelectRelatedBadge(GAScreen.BadgeDetails, GACategory.Badges, GAAction.SelectBadge, GALabel.BadgeIdAndName),
    BadgesDetailSelectShare(GAScreen.BadgeDetails, GACategory.Badges, GAAction.SelectShare, GALabel.BadgeIdAndName),
    MyBadgesViewAtomicViewShown(GAScreen.MyBadgesView, GACategory.Badges, GAAction.AtomicViewShown),
    MyBadgesViewListViewShown(GAScreen.MyBadgesView, GACategory.Badges, GAAction.ListViewShown),
    /**
     * The prompt event has no screen; its label is Screen.
     */
    BadgesPromptShown(GACategory.Badges, GAAction.PromptShown, GALabel.Screen),
    /**
     * Notification events pass null for the screen explicitly. With four arguments the GALabel
     * type of the last one selects the label constructor, and with three the basic one.
     */
    InAppNotificationsShowNotification(null, GACategory.InAppNotifications, GAAction.ShowNotification, GALabel.ScreenName),
    /**
     * Closing a notification uses the two-argument constructor, which leaves screen null just as
     * the explicit null does on its neighbours.
     */
    InAppNotificationsCloseNotification(GACategory.InAppNotifications, GAAction.CloseNotification),
    InAppNotificationsClickOpenInApp(null, GACategory.InAppNotifications, GAAction.ClickOpenInApp, GALabel.Cvp),
    LocalNotificationsNotificationSend(null, GACategory.LocalNotifications, GAAction.NotificationSend),
    LocalNotificationsClickOpenApp(null, GACategory.LocalNotifications, GAAction.ClickOpenApp, GALabel.Option),
    LocalNotificationsClickOpenDeepLink(null, GACategory.LocalNotifications, GAAction.ClickOpenDeepLink, GALabel.Cvp),
    LocalNotificationsClickOptions(null, GACategory.LocalNotifications, GAAction.ClickOptions, GALabel.Option),

    /**
     * Connected-car screen events; each pairs its own screen with its own action and carries
     * VehicleMake.
     */
    CCShowSplashScreen(GAScreen.CCSplashScreen, GACategory.ConnectedCar, GAAction.SplashScreen, GALabel.VehicleMake),
    CCShowNearestStation(GAScreen.CCNearestStation, GACategory.ConnectedCar, GAAction.NearestStationScreen, GALabel.VehicleMake),
    CCShowShowNoLocationService(GAScreen.CCNoLocationService, GACategory.ConnectedCar, GAAction.NoLocationServicePrompt, GALabel.VehicleMake),
    CCShowNoFuagSetup(GAScreen.CCNoFuagSetup, GACategory.ConnectedCar, GAAction.NoFuagSetupPrompt, GALabel.VehicleMake),
    CCShowNoPaymentMethodSetup(GAScreen.CCNoPaymentMethodSetup, GACategory.ConnectedCar, GAAction.NoPaymentMethodSetupPrompt, GALabel.VehicleMake),
    CCShowNoMarketSelected(GAScreen.CCNoMarketSelected, GACategory.ConnectedCar, GAAction.NoMarketSelectedPrompt, GALabel.VehicleMake),
    CCShowNoFuag(GAScreen.CCNoFuag, GACategory.ConnectedCar, GAAction.NoFuagPrompt, GALabel.VehicleMake),
    CCShowAuthenticationLoginPin(GAScreen.CCAuthenticationLoginPIN, GACategory.ConnectedCar, GAAction.AuthenticationLoginPINScreen, GALabel.VehicleMake),
    CCShowAuthenticationLoginFail(GAScreen.CCAuthenticationLoginFail, GACategory.ConnectedCar, GAAction.AuthenticationLoginFailScreen, GALabel.VehicleMake),
    CCShowFuellingValueSelection(GAScreen.CCFuellingValueSelection, GACategory.ConnectedCar, GAAction.FuellingValueSelectionScreen, GALabel.VehicleMake),
    CCShowSafetyMessage(GAScreen.CCSafetyMessage, GACategory.ConnectedCar, GAAction.SafetyMessageScreen, GALabel.VehicleMake),
    CCShowLocatingStation(GAScreen.CCLocatingStation, GACategory.ConnectedCar, GAAction.LocatingStationScreen, GALabel.VehicleMake),
    CCShowStationPumpNumberInput(GAScreen.CCStationPumpNumberInput, GACategory.ConnectedCar, GAAction.StationPumpNumberInputScreen, GALabel.VehicleMake),
    CCShowPumpNumberInput(GAScreen.CCSPumpNumberInput, GACategory.ConnectedCar, GAAction.PumpNumberInputScreen, GALabel.VehicleMake),
    CCShowInvalidNumber(GAScreen.CCInvalidNumber, GACategory.ConnectedCar, GAAction.InvalidNumberPrompt, GALabel.VehicleMake),
    CCShowAuthorisingPump(GAScreen.CCAuthorisingPump, GACategory.ConnectedCar, GAAction.AuthorisingPumpScreen, GALabel.VehicleMake),
    CCShowStartFuelling(GAScreen.CCStartFuelling, GACategory.ConnectedCar, GAAction.StartFuellingScreen, GALabel.VehicleMake),
    CCShowCancellationRejected(GAScreen.CCCancellationRejected, GACategory.ConnectedCar, GAAction.CancellationRejectedScreen, GALabel.VehicleMake),
    CCShowCancellationConfirmed(GAScreen.CCCancellationConfirmed, GACategory.ConnectedCar, GAAction.CancellationConfirmedScreen, GALabel.VehicleMake),
    CCShowReceipt(GAScreen.CCReceipt, GACategory.ConnectedCar, GAAction.ReceiptScreen, GALabel.VehicleMake),

    /**
     * Connected-car actions; most carry VehicleMake, while the payment start, value selection and
     * successful transaction carry combined labels that include it.
     */
    CCSplashScreenSendMake(GAScreen.CCSplashScreen, GACategory.ConnectedCar, GAAction.ConnectedCarLaunch, GALabel.VehicleMake),
    CCNearestStationNavigate(GAScreen.CCNearestStation, GACategory.ConnectedCar, GAAction.NavigateToNearestStation, GALabel.VehicleMake),
    CCMainScreenStartFuellingFlow(GAScreen.CCFuagHome, GACategory.ConnectedCar, GAAction.StartPayment, GALabel.PaymentMethodAndVehicleMake),
    CCFuellingValueScreenSelectValue(GAScreen.CCFuellingValueSelection, GACategory.ConnectedCar, GAAction.SelectFuellingValue, GALabel.FuellingValueAndVehicleMake),
    CCMainScreenChangePayment(GAScreen.CCFuagHome, GACategory.ConnectedCar, GAAction.ChangePayment, GALabel.VehicleMake),
    CCAuthenticationScreenSelectTouchID(GAScreen.CCAuthenticationLoginPIN, GACategory.ConnectedCar, GAAction.SelectTouchId, GALabel.VehicleMake),
    CCSafetyMessageScreenAcceptSafetyMessage(GAScreen.CCSafetyMessage, GACategory.ConnectedCar, GAAction.AcceptSafetyMessage, GALabel.VehicleMake),
    CCFuellingScreenConfirmCancelTransaction(GAScreen.CCStartFuelling, GACategory.ConnectedCar, GAAction.ConfirmCancelTransaction, GALabel.VehicleMake),
    CCReceiptScreenReceiptShown(GAScreen.CCReceipt, GACategory.ConnectedCar, GAAction.SuccessfulTransaction, GALabel.VehicleMake),
    CCReceiptScreenSuccessfulTransaction(GAScreen.CCReceipt, GACategory.ConnectedCar, GAAction.SuccessfulTransactionDetails, GALabel.StationAddressAndVehicleMake),

    /**
     * Plug, internet and station events have no screen and use the category, action and label
     * constructor.
     */
    CCPlugIn(GACategory.ConnectedCar, GAAction.PlugIn, GALabel.VehicleMake),
    CCPlugOut(GACategory.ConnectedCar, GAAction.PlugOut, GALabel.VehicleMake),
    CCNoInternet(GACategory.ConnectedCar, GAAction.NoWifi, GALabel.VehicleMake),
    CCNoStationFound(GACategory.ConnectedCar, GAAction.NoStationFound, GALabel.VehicleMake),

    /**
     * Mobile payment events from here have no MPP marker and use category names beginning
     * MobilePayments.
     */
    CpShowReceiptScreen(GAScreen.MobilePaymentTransactions, GACategory.MobilePaymentsReceipts, GAAction.ShowReceipt),
    CpHelpCenterMenuClickCall(GAScreen.HelpCenterMenu, GACategory.MobilePaymentsHelpCenter, GAAction.ClickCall),
    CpHelpCenterMenuClickGoToInstructions(GAScreen.HelpCenterMenu, GACategory.MobilePaymentsHelpCenter, GAAction.ClickGoToInstructions),
    CpHelpCenterMenuEnterFaq(GAScreen.HelpCenterMenu, GACategory.MobilePaymentsHelpCenter, GAAction.EnterFaq),
    CpHelpCenterClickFaq(GAScreen.HelpCenterFAQ, GACategory.MobilePaymentsHelpCenter, GAAction.ClickFaq, GALabel.FaqId),
    CpDashboardCardCheckUserLoyaltyStatus(GAScreen.DashboardCard, GACategory.MobilePayments, GAAction.DashBoardCheckUserLoyaltyStatus, GALabel.DashboardLoyaltyIDpresent),
    CpSideMenuCheckUserStatus(GAScreen.Menu, GACategory.MobilePayments, GAAction.SideMenuCheckUserStatus, GALabel.SideMenuUserLoggedIn),
    CpInstructionsCard3UserEnterCVPViaCarousel(GAScreen.InstructionsCard3, GACategory.MobilePaymentsWalkthrough, GAAction.UserEnterCVPViaInstructionsCarousel),
    CpInstructionsCardHSSEUserEnterCVPHSSE(GAScreen.InstructionsCardHSSE, GACategory.MobilePaymentsWalkthrough, GAAction.UserEnterCVPViaInstructionsHSSE),
    CpDashboardUserEnterCVPDirectly(GAScreen.Dashboard, GACategory.MobilePaymentsWalkthrough, GAAction.UserEnterCVPDirectly),
    CpInstructionsCardHSSETickbox(GAScreen.InstructionsCardHSSE, GACategory.MobilePaymentsWalkthrough, GAAction.HSSETickBox, GALabel.ToggleHSSETickBox),
    CpStationSearchOverlayReceiptsClick(GAScreen.StationSearch, GACategory.MobilePaymentsMenu, GAAction.OverlayReceipts),
    CpStationSearchOverlayHelpClick(GAScreen.StationSearch, GACategory.MobilePaymentsMenu, GAAction.OverlayHelp),
    CpStationSearchStarted(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.SearchStarted),
    CpStationSearchResult(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.SearchResult, GALabel.SearchResult),
    CpStationSearchMultipleResults(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.SearchMultipleResults, GALabel.SearchMultipleResults),
    CpStationSearchGoToSettings(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.LocationSettings),
    CpStationSearchAndroidGpsCancel(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.AndroidGpsCancel),
    CpStationSearchAndroidGpsOn(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.AndroidGpsOn),
    /**
     * Search completion is split in two events with different actions and labels,
     * SearchCompletedCoords and SearchCompletedAccuracy.
     */
    CpStationSearchStationSearchCompleted1(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.StationSearchCompleted1, GALabel.SearchCompletedCoords),
    CpStationSearchStationSearchCompleted2(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.StationSearchCompleted2, GALabel.SearchCompletedAccuracy),
    CpStationSearchStationNavigateToStation(GAScreen.StationSearch, GACategory.MobilePaymentsNavigate, GAAction.NavigateToStation, GALabel.StationId),
    CpStationSearchResultsStationsSelect(GAScreen.StationSearchResultsMap, GACategory.MobilePaymentsSearch, GAAction.StationsSelect, GALabel.StationId),
    CpStationSearchResultsStationsClickOnFillup(GAScreen.StationSearchResultsMap, GACategory.MobilePaymentsSearch, GAAction.StationsClickOnFillUpService, GALabel.StationId),
    CpStationSearchResultsServiceSelected(GAScreen.StationSearchResultsMap, GACategory.MobilePaymentsSearch, GAAction.ServiceSelected, GALabel.ServiceSelected),
    /**
     * Buying fuel reports under MobilePaymentsPurchase with SelectedPurchaseLocation.
     */
    CpStationSearchResultsPurchaseFuel(GAScreen.StationSearchResultsMap, GACategory.MobilePaymentsPurchase, GAAction.PurchaseFuel, GALabel.SelectedPurchaseLocation),
    CpStationSearchCancel(GAScreen.StationSearch, GACategory.MobilePaymentsSearch, GAAction.CancelSearch, GALabel.Stage),
    CpMobileTransactionSendFuelDetails(GAScreen.MobilePaymentEnterFuelInfo, GACategory.MobilePaymentsPurchase, GAAction.SendFuelDetails),
    /**
     * Purchase validation events report whether a value matched through their labels,
     * TransactionFound, NozzleNumberCorrect and FuelPriceInputCorrect.
     */
    CpMobileTransactionConfirmedBE(GAScreen.MobilePaymentEnterFuelInfo, GACategory.MobilePaymentsPurchase, GAAction.TransactionConfirmedBE, GALabel.TransactionFound),
    CpMobileTransactionNozzleNumberValidation(GAScreen.MobilePaymentEnterFuelInfo, GACategory.MobilePaymentsPurchase, GAAction.NozzleNumberValidation, GALabel.NozzleNumberCorrect),
    CpMobileTransactionFuelPriceValidation(GAScreen.MobilePaymentEnterFuelInfo, GACategory.MobilePaymentsPurchase, GAAction.FuelPriceValidation, GALabel.FuelPriceInputCorrect),
    CpMobileTransactionConfirmPaymentDetails(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.ConfirmPaymentDetails),
    CpMobileTransactionNozzleEditSelected(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.NozzleEditSelected),
    CpMobileTransactionNozzleNumberChanged(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.NozzleNumberChanged, GALabel.NozzleNumberChanged),
    CpMobileTransactionFuelAmountEditSelected(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.FuelAmountEditSelected),
    CpMobileTransactionFuelAmountChanged(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.FuelAmountChanged, GALabel.FuelAmountChanged),
    CpMobileTransactionDiscountOffered(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.DiscountOffered, GALabel.DiscountOffered),
    CpMobileTransactionConfirmPaymentAbort(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.ConfirmPaymentAbort),
    CpMobileTransactionMultipleStationEdit(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.MultipleStationStationEdit),
    CpMobileTransactionUserAbort(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.UserAbortUserSelectsExit),
    CpMobileTransactionSelectPayment(GAScreen.MobilePaymentSelectPaymentMethod, GACategory.MobilePaymentsPurchase, GAAction.SelectPaymentMethod, GALabel.MethodSelected),
    /**
     * Both status events here carry the same label constant while their actions differ.
     */
    CpMobileTransactionTransactionAlipayStatus(GAScreen.MobilePaymentSelectPaymentMethod, GACategory.MobilePaymentsPurchase, GAAction.TransactionAlipayStatus, GALabel.CPPaymentAlipaySDKstatus),
    CpMobileTransactionTransactionB2CpayStatus(GAScreen.MobilePaymentSelectPaymentMethod, GACategory.MobilePaymentsPurchase, GAAction.TransactionB2CStatus, GALabel.CPPaymentAlipaySDKstatus),
    /**
     * InformationButton is sent from two screens, payment method selection and confirmation.
     */
    CpMobileTransactionPaymentMethodInformation(GAScreen.MobilePaymentSelectPaymentMethod, GACategory.MobilePaymentsPurchase, GAAction.InformationButton),
    CpMobileTransactionPaymentConfirmInformation(GAScreen.MobilePaymentConfirm, GACategory.MobilePaymentsPurchase, GAAction.InformationButton),
    /**
     * These two resource events have no screen and report under banner and prompt categories.
     */
    CpResourceAvailabilityInternetConnectionError(GACategory.MobilePaymentsBanner, GAAction.InternetConnectionError, GALabel.ConnectionStatus),
    CpResourceAvailabilityConnectionErrorAck(GACategory.MobilePaymentsPrompt, GAAction.ConnectionErrorAck),
    CpMobileCompletionClickToReceipt(GAScreen.MobilePaymentComplete, GACategory.MobilePaymentsPurchase, GAAction.ClickToReceiptDetails),
    CpMobileCompletionReturnToStation(GAScreen.MobilePaymentComplete, GACategory.MobilePaymentsPurchase, GAAction.ClickToReturnStationService, GALabel.StationScenarioType),
    /**
     * Side menu and dashboard card taps for the CF flow carry CFUserStatus.
     */
    CpSideMenuProfileClick(GAScreen.Menu, GACategory.MobilePaymentsMenu, GAAction.CPSideMenuProfileClick, GALabel.CFUserStatus),
    CpSideMenuCFClick(GAScreen.Menu, GACategory.MobilePaymentsMenu, GAAction.CPSideMenuCFClick, GALabel.CFUserStatus),

    CfDashboardCardClick(GAScreen.CFDashboardCardScreen, GACategory.CFAccess, GAAction.CFDashboardCardClick, GALabel.CFUserStatus),

    /**
     * Sign-in migration and access events; confirm and exit carry no label, while the logins carry
     * a status label.
     */
    SSOMigrationPressConfirm(GAScreen.MigrateLandingScreen, GACategory.MobilePaymentsAccess, GAAction.PressConfirm),
    SSOMigrationPressExit(GAScreen.MigrateLandingScreen, GACategory.MobilePaymentsAccess, GAAction.PressExit),
    SSOMigrationLogin(GAScreen.MigrateLandingScreen, GACategory.MobilePaymentsAccess, GAAction.SSOMigrateLogin, GALabel.MigrateStatus),
    SSOMobilePaymentsLogin(GAScreen.MobilePaymentsRegistrationLoginScreen, GACategory.MobilePaymentsAccess, GAAction.MobilePaymentsRegistrationOrLoginClick, GALabel.LoginStatus),
    SSOLoyaltyLogin(GAScreen.LoyaltyRegistrationLoginScreen, GACategory.LoyaltyAccess, GAAction.LoyaltyRegistrationOrLoginClick, GALabel.RegistrationStatus),
    SSOCFLogin(GAScreen.CFRegistrationLoginScreen, GACategory.CFAccess, GAAction.CFRegistrationOrLoginClick, GALabel.RegistrationStatus),
    /**
     * The semicolon closes the constant list and is required because fields and methods follow.
     */
    ;

    /**
     * Only setScreen reassigns this after construction; every other field is set only by the
     * constructors.
     */
    private GAScreen screen;
    private GACategory category;
    private GAAction action;
    /**
     * Null when the constant was built without a label.
     */
    private GALabel label;
    /**
     * Null unless the constant passed GAMobilePayments.MPP.
     */
    private GAMobilePayments mobilePayments;

    /**
     * Screen, category and action only; label and mobilePayments are left null through the
     * five-argument constructor.
     */
    GAEvent(GAScreen screen, GACategory category, GAAction action) {
        this(screen, category, action, null, null);
    }

    /**
     * Same as the basic form plus a label. A null literal fourth argument would be ambiguous with
     * the GAMobilePayments overload, so constants pass a typed label here.
     */
    GAEvent(GAScreen screen, GACategory category, GAAction action, GALabel label) {
        this(screen, category, action, label, null);
    }

    /**
     * All constructors except the two-argument one delegate here, so this is the single place most
     * fields are assigned.
     */
    GAEvent(GAScreen screen, GACategory category, GAAction action, GALabel label, GAMobilePayments mpp) {
        this.screen = screen;
        this.category = category;
        this.action = action;
        this.label = label;
        this.mobilePayments = mpp;
    }

    /**
     * Distinguished from the label overload only by the fourth parameter's type; label stays null.
     */
    GAEvent(GAScreen screen, GACategory category, GAAction action, GAMobilePayments mobilePayments) {
        this(screen, category, action, null, mobilePayments);
    }

    /**
     * Leaves screen and mobilePayments null, so these constants report no screen until setScreen
     * assigns one.
     */
    GAEvent(GACategory category, GAAction action, GALabel label) {
        this(null, category, action, label, null);
    }

    /**
     * Does not delegate; the unset fields keep Java's default null, matching the category, action
     * and label form with a null label.
     */
    GAEvent(GACategory category, GAAction action) {
        this.category = category;
        this.action = action;
    }

    /**
     * Eight buckets for durations, ordered from shortest to longest; a bucket constant, not the
     * raw milliseconds, is what the timed sends pass on.
     */
    private enum TimingRangeEnum {
        LessThan2Sec,
        Between2and4,
        Between4and6,
        Between6and8,
        Between8and10,
        Between10and15,
        Between15and30,
        MoreThan30Sec
    }

    /**
     * Each bound includes its upper limit: 2000 gives LessThan2Sec, 2001 gives Between2and4, 30000
     * gives Between15and30 and 30001 gives MoreThan30Sec. Zero and negative values fall into
     * LessThan2Sec because the first test already holds.
     */
    private static TimingRangeEnum toTimingRange(long millis) {
        if (millis <= 2000) {
            return TimingRangeEnum.LessThan2Sec;
        }
        if (millis <= 4000) {
            return TimingRangeEnum.Between2and4;
        }
        if (millis <= 6000) {
            return TimingRangeEnum.Between4and6;
        }
        if (millis <= 8000) {
            return TimingRangeEnum.Between6and8;
        }
        if (millis <= 10000) {
            return TimingRangeEnum.Between8and10;
        }
        if (millis <= 15000) {
            return TimingRangeEnum.Between10and15;
        }
        if (millis <= 30000) {
            return TimingRangeEnum.Between15and30;
        }
        return TimingRangeEnum.MoreThan30Sec;
    }

    /**
     * Sends this event with the duration's bucket as the first value. A call with two or more
     * extra values, none, an Object[] or a literal null lands here, the last because Object[] is
     * more specific than Object.
     */
    public void sendTimedEvent(long durationAsMillis, Object... arg) {
        try {
            // An explicit null array skips the copy and sends the bucket alone.
            if (arg != null) {
                // The new array is one longer so the bucket can take index 0 and the caller's
                // values keep their order after it; for 5000 ms with "a" and "b" the result is
                // Between4and6, "a", "b".
                Object[] args = new Object[arg.length + 1];
                args[0] = toTimingRange(durationAsMillis);

                int i = 1;
                for (Object a : arg) {
                    args[i] = a;
                    i++;
                }

                // Passing an Object[] to a varargs method hands the array over as is, so send sees
                // the bucket and caller values as separate elements rather than one nested array.
                this.send(args);
            } else {
                this.send(toTimingRange(durationAsMillis));
            }
        } catch (Exception e) {
            Logger.logError("GAEvent", "gaEvent.send() could not handle argument: " + arg);
        }
    }

    /**
     * Chosen when a single non-array value is passed. A null here comes only from a null variable
     * of static type Object, since a bare null literal resolves to the varargs overload.
     */
    public void sendTimedEvent(long millis, Object arg) {
        try {
            if (arg != null) {
                // The bucket goes first and the value second, matching the order the varargs
                // overload produces.
                this.send(toTimingRange(millis), arg);
            } else {
                this.send(toTimingRange(millis));
            }
        } catch (Exception e) {
            Logger.logError("GAEvent", "gaEvent.send() could not handle argument: " + arg);
        }
    }

    /**
     * Changes the screen reported by every later send of this constant from any caller, since each
     * enum constant is a single shared instance.
     */
    public void setScreen(GAScreen screen) {
        this.screen = screen;
    }

    /**
     * Passes this constant's current field values, including any screen set by setScreen, and the
     * caller's values straight through to AnalyticsSender.sendEvent; exceptions from it are not
     * caught here.
     */
    public void send(Object... arg) {
        AnalyticsSender.sendEvent(screen, category, action, label, mobilePayments, arg);
    }
}
