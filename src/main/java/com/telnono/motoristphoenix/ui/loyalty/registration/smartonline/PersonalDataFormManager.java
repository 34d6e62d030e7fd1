/*
 * Builds a registration screen from a RegistrationForm by turning each field into a row view
 * inside one of two containers, then validates those rows into a PersonalData result. buildForm
 * must run first, because it fills rewardField, the extra-field map and minAgeDays, which
 * collectPersonalData and updateRewardSelection read later. For a reward selection field it
 * fetches a description for each option through web service callbacks and fills the option
 * objects. It then refreshes the selected option's row and shows both containers once every option
 * has its texts. All state lives in the instance, and the views come from the activity passed to
 * the constructor.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.registrationform.RegistrationForm;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormField;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormParams;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormRewardOption;
import com.telnono.motoristphoenix.service.loyalty.getrewarddesc.RewardDescRequest;
import com.telnono.motoristphoenix.service.loyalty.getrewarddesc.RewardDesc;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.LoyaltyPersonalizeUserFieldParam;
import com.telnono.motoristphoenix.ui.customviews.CustomDateView;
import com.telnono.motoristphoenix.ui.customviews.CustomEditView;
import com.telnono.motoristphoenix.ui.customviews.CustomFormRowView;
import com.telnono.motoristphoenix.ui.customviews.CustomRewardSelectView;
import com.telnono.motoristphoenix.ui.customviews.CustomSelectView;
import com.telnono.motoristphoenix.ui.customviews.CustomTextView;
import com.cynovia.common.AppSettings;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Manages the construction of PersonalDataForms.
 */
public class PersonalDataFormManager {

    @InjectView(R.id.registration_container)
    protected ViewGroup registrationContainer;
    @InjectView(R.id.reward_selection_container)
    protected ViewGroup rewardSelectionContainer;
    @InjectView(R.id.registration_terms)
    @Optional
    protected MGTextView termsView;
    /**
     * Info text of the form's legal field, kept only when a terms view exists and read back
     * through getLegalInfoText.
     */
    private String infoText;
    private Activity activity;
    private RegistrationForm form;
    /**
     * Minimum age in days, where -1 means no age check. buildForm sets it to daysPerYear times the
     * configured minimum age, so a minimum age of 18 gives 18 * 365 = 6570.
     */
    private int minAgeDays = -1;
    private int daysPerYear = 365;
    
    /**
     * Contains a list of field ids for each reward selection option. The key is the field id of the reward selection field and the value is a set containing all the extra fields of the different options.
     */
    private Map<String, HashSet<String>> rewardExtraFieldIds = new HashMap<>();

    /**
     * The select field whose id marks it as the reward selector. It is set in buildForm and used
     * to load option descriptions.
     */
    RegistrationFormField rewardField;
    private SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    private SimpleDateFormat dotDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
    
    /**
     * The option whose value matches the reward field's current value, found while descriptions
     * are loaded.
     */
    RegistrationFormRewardOption selectedOption = null;
    /**
     * Binds the containers and the optional terms view from the activity's views, so the
     * activity's layout must already contain them.
     */
    public PersonalDataFormManager(Activity activity) {
        this.activity = activity;
        ButterKnife.inject(this, activity);
    }

    /**
     * Builds a registration form and inflates the layout items accordingly.
     *
     * @param form The form containing the fields.
     */
    public final void buildForm(RegistrationForm form) {
        // Both containers are emptied first so that a rebuild does not keep rows from an earlier
        // form.
        registrationContainer.removeAllViews();
        rewardSelectionContainer.removeAllViews();
        this.form = form;
        if(this.form != null && this.form.getFieldList() != null) {
            for(RegistrationFormField field : this.form.getFieldList()) {
                CustomFormRowView view = null;
                RegistrationFormParams p = field.getParams();
                // Figure out if the field is reward selector and find all the options' extra fields.
                if(p.getOptions() != null) {
                    String fieldId = p.getFieldId();
                    List<RegistrationFormRewardOption> options = p.getOptions();
                    HashSet<String> extraFieldsId = new HashSet<>();
                    for(RegistrationFormRewardOption rewardOption : options) {
                        if(rewardOption.getExtraFieldId() != null) {
                            extraFieldsId.add(rewardOption.getExtraFieldId());
                        }
                    }
                    rewardExtraFieldIds.put(fieldId, extraFieldsId);
                }
                if (field.getType() != null) {
                    switch (field.getType()) {
                        case TEXT_FIELD:
                            CustomEditView editView = new CustomEditView(activity);
                            view = editView;
                            break;
                        case DATE_FIELD:
                            CustomDateView dateView = new CustomDateView(activity);
                            view = dateView;
                            break;
                        case SELECT_FIELD:
                            // Only these two field ids get the reward select row; every other
                            // select field gets a plain select row.
                            if ("3300000002".equals(field.getParams().getFieldId()) || "UKADDFIELDSTCODE".equals(field.getParams().getFieldId())) {
                                rewardField = field;
                                view = new CustomRewardSelectView(activity);
                            } else {
                                view = new CustomSelectView(activity);
                            }
                            break;
                        // A legal field gets no row. It shows the terms view and stores the info
                        // text instead, so view stays null and nothing is added.
                        case LEGAL_FIELD:
                            if (termsView != null) {
                                termsView.setVisibility(View.VISIBLE);
                                infoText = field.getParams().getInfoText();
                            }
                            break;
                        case INFO_FIELD:
                            CustomTextView infoView = new CustomTextView(activity);
                            view = infoView;
                            break;
                        default:
                            break;
                    }
                }
                if (view != null) {
                    view.setParams(p);
                    // Extra fields start hidden; updateRewardSelection shows them when their
                    // option is chosen.
                    if(isExtraField(p.getFieldId())) {
                        view.setVisibility(View.GONE);
                    }
                    // Rows with these field ids go into the reward selection container and all
                    // others into the main container. collectPersonalData validates both.
                    if ("3300000002".equals(p.getFieldId()) || "UKADDFIELDSTCODE".equals(p.getFieldId())|| "3300000242UKADDFIELDBA".equals(p.getFieldId()) || "3300000242UKADDFIELDWR".equals(p.getFieldId())|| "3300000412UKADDFIELDBA".equals(p.getFieldId()) || "3300000412UKADDFIELDWR".equals(p.getFieldId())) {
                        rewardSelectionContainer.addView(view);
                    } else {
                        registrationContainer.addView(view);
                    }
                }
            }
        }
        // Runs even with a null form; when there is no reward field it just shows both containers.
        loadRewardDescriptions();
        // When no minimum age is configured, minAgeDays keeps its current value, which is -1 on a
        // fresh instance.
        if(AppSettings.getConfig().getInappMinAge() != null){
        	minAgeDays = daysPerYear * AppSettings.getConfig().getInappMinAge().intValue();
        }
    }

    public final String getLegalInfoText() {
        return infoText;
    }

    /**
     * Collects user inputted data by running validation on all of the form's rows.
     *
     * @return the collected data, including whether all of it has been validated or not.
     */
    public final PersonalData collectPersonalData() {
        // Validity starts true and can only flip to false, so one bad row makes the whole result
        // invalid.
        boolean allValid = true;
        PersonalData personalData = new PersonalData();
        personalData.setFieldParams(new ArrayList<>());
        int count = registrationContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            CustomFormRowView child = (CustomFormRowView) registrationContainer.getChildAt(i);
            // validateRow runs for every row even after one fails, so each row shows its own valid
            // or not-valid state. The cast holds because buildForm adds only CustomFormRowView
            // rows.
            allValid = !validateRow(child, personalData) ? false : allValid;
        }
        count = rewardSelectionContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            CustomFormRowView child = (CustomFormRowView) rewardSelectionContainer.getChildAt(i);
            allValid = !validateRow(child, personalData) ? false : allValid;
        }
        personalData.setValid(allValid);
        return personalData;
    }

    /**
     * Updates the reward selection fields and extra fields according to the selected option.
     *
     * @param opt   the selected options
     * @param value The field's identifier.
     */
    public final void updateRewardSelection(RegistrationFormRewardOption opt, String value) {
        // value is the reward field's id. That field's row is refreshed with the chosen option,
        // and its extra fields are shown or hidden.
        int count = rewardSelectionContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            CustomFormRowView child = (CustomFormRowView) rewardSelectionContainer.getChildAt(i);
            String childFieldCode = child.getFieldParams().getFieldId();
            // Only the reward selector's own row takes this cast, and buildForm created that row
            // as a CustomRewardSelectView.
            if(childFieldCode.equals(value)) {
                ((CustomRewardSelectView) child).updateView(opt);
            }
            // Show the extra fields that belong to the selected reward selection option, and hide the others of the same reward selection.
            boolean isExtra = rewardExtraFieldIds.get(value).contains(childFieldCode);
            if (isExtra) {
                // If the map contains the child field id.
                // Set the visibility of the child.
                if (childFieldCode.equals(opt.getExtraFieldId())) {
                    // If the selected option contains the child field id, show the child.
                    child.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise hide the child.
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Checks if a certain field is a reward selection extra field.
     *
     * @param s The field's identifier.
     * @return a boolean
     */
    private boolean isExtraField(String s) {
        // Every reward field's set is checked, so an id counts as extra if any selector lists it.
        for (Map.Entry<String, HashSet<String>> set : rewardExtraFieldIds.entrySet()) {
            if (set.getValue().contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Validates one row by its field id. It stores the value on personalData or adds the row to
     * the missing or invalid lists, and sets the row's visual state. Every row's id and raw value
     * is appended to the field params at the end, whatever the outcome. Returns false when the row
     * fails.
     */
    private boolean validateRow(CustomFormRowView child, PersonalData personalData) {
        boolean isValid = true;
        RegistrationFormParams p = child.getFieldParams();
        // First name
        if ("3300000032".equals(p.getFieldId())) {
            String s = child.getValue();
            // Empty input becomes null so that a single null check covers it.
            s = s.length() > 0 ? s : null;
            if (s == null && Boolean.TRUE.equals(p.isRequired())) {
                child.notifyNotValidField();
                personalData.addMissingField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                isValid = false;
            } else {
                personalData.setFirstName(s);
                child.notifyValidField();
            }

            // Surname
        } else if ("3300000042".equals(p.getFieldId())) {
            String s = child.getValue();
            s = s.length() > 0 ? s : null;
            // Unlike the first name, the surname row fails when empty whether or not the field is
            // marked required.
            if (s == null) {
                child.notifyNotValidField();
                personalData.addMissingField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                isValid = false;
            } else {
                personalData.setLastName(s);
                child.notifyValidField();
            }

            // Email address
        } else if ("3300000092".equals(p.getFieldId()) || "2050000032".equals(p.getFieldId())) {
            String s = child.getValue().trim();
            // A non-empty value that fails the email check becomes null and is reported as
            // invalid. An empty value stays empty: it counts as missing only when the field is
            // required, and otherwise an empty email is stored.
            s = !s.isEmpty() && !StringUtils.isValidEmail(s) ? null : s;
            if (s == null) {
                personalData.addInvalidField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                child.notifyNotValidField();
                isValid = false;
            } else if (s.isEmpty() && Boolean.TRUE.equals(p.isRequired())) {
                personalData.addMissingField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                isValid = false;
                child.notifyNotValidField();
            } else {
                personalData.setEmail(s);
                child.notifyValidField();
            }

            // Post Code
        } else if ("3300000082".equals(p.getFieldId()) || "2050000072".equals(p.getFieldId())) {
            // The value is trimmed and upper-cased first, so " sw1a 1aa" is checked as "SW1A 1AA".
            String s = child.getValue().trim().toUpperCase(Locale.US);
            if (ZalmevoConfig.currentLocale.getIsoCode().equals("en-GB")) {
                // Invalidate non-empty values that are not valid postcodes
                s = !s.isEmpty() && !s.matches("[A-Z]{1,2}[0-9R][0-9A-Z]? ?[0-9][A-Z&&[^CIKMOV]]{2}") ? null : s;
            }
            if (s == null) {
                personalData.addInvalidField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                child.notifyNotValidField();
                isValid = false;
            } else if (s.isEmpty() && Boolean.TRUE.equals(p.isRequired())) {
                personalData.addMissingField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                isValid = false;
                child.notifyNotValidField();
            } else {
                personalData.setPostCode(s);
                child.notifyValidField();
            }

            // Date of birth
        } else if ("3300000052".equals(p.getFieldId())) {
            // The date is read as dd.MM.yyyy. An unparsable or empty value gives null, which fails
            // only when the field is required.
            Date dob = parseBirthDate(child.getValue());
            if (dob == null && Boolean.TRUE.equals(p.isRequired())) {
                personalData.addMissingField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                child.notifyNotValidField();
                isValid = false;
            } else {
                Date today = new Date();
        		boolean isOk = true;

                // With no configured minimum age, or with no date on an optional field, the row
                // passes and a null birth date may be stored.
                if (minAgeDays == -1 || dob == null){
            		isOk = true;
            	}else{
	                long diff = today.getTime() - dob.getTime();
	                // Age is counted in whole elapsed days and compared with minAgeDays. With
	                // minAgeDays at 6570, a birth date 6569 days ago is invalid and one 6570 days
	                // ago passes.
	                long diffInDays = TimeUnit.MILLISECONDS.toDays(diff);
	                isOk = diffInDays < minAgeDays ? false : true; 
            	}
                if (!isOk) {
                    personalData.addInvalidField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                    child.notifyNotValidField();
                    isValid = false;
                } else {
                    personalData.setBirthDate(dob);
                    child.notifyValidField();
                }
            }

        } else if ("3300000412UKADDFIELDBA".equals(p.getFieldId())||"3300000242UKADDFIELDBA".equals(p.getFieldId())) {
            // A hidden extra field belongs to an option that is not selected, so it is not
            // checked.
            if (child.getVisibility() == View.GONE) {
                child.notifyValidField();
            } else {
                // A visible extra field must be filled up to its maximum length
                String s = child.getValue().isEmpty() ? null : child.getValue();
                // The value must be exactly the field's maximum length, so a maximum length of 8
                // needs 8 characters. Shorter or empty input is reported as missing.
                if (s != null && s.length() == p.getMaxLength().intValue()) {
                    child.notifyValidField();
                } else {
                    personalData.addMissingField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                    child.notifyNotValidField();
                    isValid = false;
                }
            }
        } else if ("3300000412UKADDFIELDWR".equals(p.getFieldId())||"3300000242UKADDFIELDWR".equals(p.getFieldId())) {
            // These extra fields are always accepted, whatever their value or visibility.
            child.notifyValidField();


        } else {            
            // A field with no required flag is always accepted. A required field fails only when
            // its value is exactly the empty string.
            if (p.isRequired() == null) {
                child.notifyValidField();
            } else if (p.isRequired() && "".equals(child.getValue())) {
                personalData.addMissingField(new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue()));
                child.notifyNotValidField();
                isValid = false;
            }  else {
                child.notifyValidField();
            }
        }
        // The raw row value is recorded here, not the trimmed or upper-cased one.
        LoyaltyPersonalizeUserFieldParam param = new LoyaltyPersonalizeUserFieldParam(p.getFieldId(), child.getValue());
        personalData.getFieldParams().add(param);

        return isValid;
    }

    private Date parseBirthDate(String date) {
        Date dob = null;
        try {
            // Uses the dd.MM.yyyy format; a ParseException leaves dob null.
            dob = dotDateFormat.parse(date);
        } catch (ParseException e) {
        	// do nothing, return null
        }
        return dob;
    }

    /**
     * Starts one description request for each option of the reward field, and each response fills
     * its option in place. Without a reward field, both containers are shown at once.
     */
    private void loadRewardDescriptions() {
        if(rewardField != null) {
            for(final RegistrationFormRewardOption op : rewardField.getParams().getOptions()) {
                // The option whose value matches the reward field's current value becomes
                // selectedOption.
                if(op.getValue().equals(rewardField.getParams().getValue())) {
                    selectedOption = op;
                }
                RewardDescRequest desc = new RewardDescRequest();
                desc.setCountryCode(ZalmevoConfig.currentLocale.getCountryCode());
                desc.setLanguageCode(ZalmevoConfig.currentLocale.getLanguageCode());
                desc.setRewardCode(op.getValue());
                LoyaltyBusiness.getRewardDescription(desc, new WebServiceCallback((MGActivity) activity) {

                    @Override
                    public void onFailure(WebServiceFailure e) {
                        // Failures are passed on to the failure's listeners, and the containers
                        // are not made visible on this path.
                        e.notifyListeners();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Copies the title, description, image, background image and program text
                        // from the response into this option.
                        RewardDesc o = (RewardDesc) result;
                        op.setImageResource(o.getImageUrl());
                        op.setDescription(o.getDescription());
                        op.setText(o.getTitle());
                        op.setLoyaltyProgramText(o.getLoyaltyProgramText());
                        op.setImageBackground(o.getImageUrlBackground());
                        // When this response is for the selected option, the selector row is
                        // refreshed so that it and its extra fields reflect the loaded data.
                        if(selectedOption != null && op.getValue().equals(selectedOption.getValue())){
                        	 selectedOption.setImageResource(o.getImageUrl());
                             selectedOption.setDescription(o.getDescription());
                             selectedOption.setLoyaltyProgramText(o.getLoyaltyProgramText());
                             selectedOption.setImageBackground(o.getImageUrlBackground());
                             updateRewardSelection(selectedOption, rewardField.getParams().getFieldId());
                        }
                        
                        // Checks all options, not just this one. The containers become visible
                        // only once every option has a non-empty image, description and program
                        // text, so with three options this passes at the earliest on the third
                        // reply.
                        boolean canUpdateVisibility = true;
                        for(RegistrationFormRewardOption op : rewardField.getParams().getOptions()) {
                            canUpdateVisibility = op.getImageResource() != null && op.getImageResource().length() != 0
	                            && op.getDescription() != null && op.getDescription().length() != 0
	                            && op.getLoyaltyProgramText() != null && op.getLoyaltyProgramText().length() != 0
	                            ? canUpdateVisibility : false;
                        }
                        if (canUpdateVisibility) {
                            registrationContainer.setVisibility(View.VISIBLE);
                            rewardSelectionContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            registrationContainer.setVisibility(View.VISIBLE);
            rewardSelectionContainer.setVisibility(View.VISIBLE);
        }

    }
}
