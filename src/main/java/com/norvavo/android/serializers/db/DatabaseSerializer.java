/*
 * Converts each stored model type to and from its database row: toDatabase fills ContentValues
 * keyed by the contract column names, and fromDatabase builds a fresh model from the cursor's
 * current row. Factory.getSerializer picks one shared, stateless instance per BaseModel.Type. The
 * helpers string and number read columns by name with null or 0 as defaults, and issue fills the
 * columns that crash, feedback and bug rows share in the issue table. Condition data and feedback
 * tags are kept as JSON text and parsed back on read.
 */
package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.db.ConditionDb;
import com.norvavo.android.db.ImageAttachmentDb;
import com.norvavo.android.db.IssueDb;
import com.norvavo.android.db.LogDb;
import com.norvavo.android.db.PacketDb;
import com.norvavo.android.db.SessionDb;
import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.ConditionModel;
import com.norvavo.android.model.CrashModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.model.LogModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.model.SessionModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a model into the row of its table and back. Rows are read by column name, so the
 * queries may select extra columns such as rowid.
 */
public interface DatabaseSerializer<T extends BaseModel> {

    ContentValues toDatabase(T model);

    T fromDatabase(Cursor cursor);

    final class Factory {

        private Factory() {
        }

        /**
         * Returns the same shared instance for a type on every call; the unchecked cast relies on
         * the caller's T matching the type, so asking for LOG as a BugModel serializer fails only
         * later with a ClassCastException. Types without a case throw IllegalArgumentException.
         */
        @SuppressWarnings("unchecked")
        public static <T extends BaseModel> DatabaseSerializer<T> getSerializer(BaseModel.Type type) {
            switch (type) {
                case LOG: return (DatabaseSerializer<T>) LOG;
                case SESSION: return (DatabaseSerializer<T>) SESSION;
                case CRASH: return (DatabaseSerializer<T>) CRASH;
                case CONDITION: return (DatabaseSerializer<T>) CONDITION;
                case ATTACHMENT: return (DatabaseSerializer<T>) ATTACHMENT;
                case FEEDBACK: return (DatabaseSerializer<T>) FEEDBACK;
                case BUG: return (DatabaseSerializer<T>) BUG;
                case PACKET: return (DatabaseSerializer<T>) PACKET;
                default: throw new IllegalArgumentException("No serializer for " + type);
            }
        }

        /**
         * Gives null when the cursor has no such column (index -1) or the value is SQL NULL, so a
         * query that selects fewer columns still decodes.
         */
        static String string(Cursor c, String column) {
            int i = c.getColumnIndex(column);
            return i < 0 || c.isNull(i) ? null : c.getString(i);
        }

        /**
         * Same lookup as string, but a missing column or NULL reads as 0; for example, a query
         * that doesn't select rowid leaves a log's row id at 0.
         */
        static long number(Cursor c, String column) {
            int i = c.getColumnIndex(column);
            return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
        }

        /**
         * Columns shared by every issue row; the model type is stored as its enum constant's name,
         * so it can be read back with valueOf.
         */
        static ContentValues issue(BaseModel model, String issueId, int attachments) {
            ContentValues values = new ContentValues();
            values.put(IssueDb.Contract.TIMESTAMP, model.getTimestamp());
            values.put(IssueDb.Contract.TYPE, model.getModelType().name());
            values.put(IssueDb.Contract.ISSUE_ID, issueId);
            values.put(IssueDb.Contract.ATTACHMENTS_COUNT, attachments);
            return values;
        }

        static final DatabaseSerializer<LogModel> LOG = new DatabaseSerializer<LogModel>() {
            public ContentValues toDatabase(LogModel model) {
                ContentValues values = new ContentValues();
                values.put(LogDb.Contract.TIMESTAMP, model.getTimestamp());
                values.put(LogDb.Contract.LEVEL, model.getLevel());
                values.put(LogDb.Contract.TAG, model.getTag());
                values.put(LogDb.Contract.MESSAGE, model.getMessage());
                return values;
            }

            public LogModel fromDatabase(Cursor c) {
                // Log and condition rows take their id from SQLite's implicit rowid, which a query
                // only returns when it names that column.
                LogModel model = new LogModel(string(c, LogDb.Contract.LEVEL), string(c, LogDb.Contract.TAG), string(c, LogDb.Contract.MESSAGE));
                model.setRowId(number(c, "rowid"));
                model.setTimestamp(number(c, LogDb.Contract.TIMESTAMP));
                return model;
            }
        };

        static final DatabaseSerializer<SessionModel> SESSION = new DatabaseSerializer<SessionModel>() {
            public ContentValues toDatabase(SessionModel model) {
                ContentValues values = new ContentValues();
                values.put(SessionDb.Contract.SESSION_KEY, model.getKey());
                values.put(SessionDb.Contract.TEST_CYCLE_ID, model.getTestCycleId());
                values.put(SessionDb.Contract.TEST_CYCLE_NAME, model.getTestCycleName());
                values.put(SessionDb.Contract.INITIAL_CONDITION, model.getInitialCondition());
                // A new session has no issue yet; the packet queries compare has_issue with 0.
                values.put(SessionDb.Contract.HAS_ISSUE, false);
                return values;
            }

            public SessionModel fromDatabase(Cursor c) {
                SessionModel model = new SessionModel();
                // Session rows take their id from the explicit ID column instead of rowid.
                model.setRowId(number(c, SessionDb.Contract.ID));
                model.setKey(string(c, SessionDb.Contract.SESSION_KEY));
                model.setTestCycleId(number(c, SessionDb.Contract.TEST_CYCLE_ID));
                model.setTestCycleName(string(c, SessionDb.Contract.TEST_CYCLE_NAME));
                model.setInitialCondition(string(c, SessionDb.Contract.INITIAL_CONDITION));
                return model;
            }
        };

        static final DatabaseSerializer<CrashModel> CRASH = new DatabaseSerializer<CrashModel>() {
            public ContentValues toDatabase(CrashModel model) {
                // Crashes are stored with no issue id and an attachment count of 0.
                ContentValues values = issue(model, null, 0);
                values.put(IssueDb.Contract.MESSAGE, model.getMessage());
                return values;
            }

            public CrashModel fromDatabase(Cursor c) {
                CrashModel model = new CrashModel();
                model.setRowId(number(c, IssueDb.Contract.ID));
                model.setTimestamp(number(c, IssueDb.Contract.TIMESTAMP));
                model.setMessage(string(c, IssueDb.Contract.MESSAGE));
                return model;
            }
        };

        static final DatabaseSerializer<ConditionModel> CONDITION = new DatabaseSerializer<ConditionModel>() {
            public ContentValues toDatabase(ConditionModel model) {
                ContentValues values = new ContentValues();
                values.put(ConditionDb.Contract.TIMESTAMP, model.getTimestamp());
                // The JSON object is stored as its text; a null object is stored as NULL.
                values.put(ConditionDb.Contract.DATA, model.getData() == null ? null : model.getData().toString());
                return values;
            }

            public ConditionModel fromDatabase(Cursor c) {
                ConditionModel model = new ConditionModel();
                model.setRowId(number(c, "rowid"));
                model.setTimestamp(number(c, ConditionDb.Contract.TIMESTAMP));
                String data = string(c, ConditionDb.Contract.DATA);
                // Text that doesn't parse as a JSON object yields null data instead of failing the
                // whole read.
                try {
                    model.setData(data == null ? null : new JSONObject(data));
                } catch (JSONException e) {
                    model.setData(null);
                }
                return model;
            }
        };

        static final DatabaseSerializer<ImageAttachmentModel> ATTACHMENT = new DatabaseSerializer<ImageAttachmentModel>() {
            public ContentValues toDatabase(ImageAttachmentModel model) {
                ContentValues values = new ContentValues();
                values.put(ImageAttachmentDb.Contract.ISSUE_ID, model.getIssueId());
                values.put(ImageAttachmentDb.Contract.SCREENSHOT_PATH, model.getScreenshotPath());
                values.put(ImageAttachmentDb.Contract.OVERLAY_PATH, model.getOverlayPath());
                values.put(ImageAttachmentDb.Contract.MERGED_PATH, model.getMergedPath());
                values.put(ImageAttachmentDb.Contract.UPLOAD_URL, model.getUploadUrl());
                values.put(ImageAttachmentDb.Contract.ISSUE_TYPE, model.getType().name());
                return values;
            }

            public ImageAttachmentModel fromDatabase(Cursor c) {
                ImageAttachmentModel model = new ImageAttachmentModel(string(c, ImageAttachmentDb.Contract.SCREENSHOT_PATH));
                model.setRowId(number(c, ImageAttachmentDb.Contract.ID));
                model.setIssueId(string(c, ImageAttachmentDb.Contract.ISSUE_ID));
                model.setOverlayPath(string(c, ImageAttachmentDb.Contract.OVERLAY_PATH));
                model.setMergedPath(string(c, ImageAttachmentDb.Contract.MERGED_PATH));
                model.setUploadUrl(string(c, ImageAttachmentDb.Contract.UPLOAD_URL));
                String type = string(c, ImageAttachmentDb.Contract.ISSUE_TYPE);
                // A NULL type defaults to IMAGE; any stored name must match a Type constant, since
                // valueOf throws IllegalArgumentException otherwise.
                model.setType(type == null ? ImageAttachmentModel.Type.IMAGE : ImageAttachmentModel.Type.valueOf(type));
                return model;
            }
        };

        static final DatabaseSerializer<FeedbackModel> FEEDBACK = new DatabaseSerializer<FeedbackModel>() {
            public ContentValues toDatabase(FeedbackModel model) {
                // Only the number of attachments at save time goes into the issue row; each
                // attachment is stored as its own row, linked by issue id, through ATTACHMENT.
                ContentValues values = issue(model, model.getIssueId(), model.getAttachments().size());
                values.put(IssueDb.Contract.MESSAGE, model.getFeedback());
                values.put(IssueDb.Contract.RATING, model.getRating());
                // Tags are stored as JSON array text, for example ["ui","slow"] for two tags.
                values.put(IssueDb.Contract.TAGS, new org.json.JSONArray(model.getTags()).toString());
                return values;
            }

            public FeedbackModel fromDatabase(Cursor c) {
                FeedbackModel model = new FeedbackModel();
                model.setRowId(number(c, IssueDb.Contract.ID));
                model.setTimestamp(number(c, IssueDb.Contract.TIMESTAMP));
                model.setIssueId(string(c, IssueDb.Contract.ISSUE_ID));
                model.setFeedback(string(c, IssueDb.Contract.MESSAGE));
                // The rating is stored as an integer and narrowed back to int; a NULL rating reads
                // as 0.
                model.setRating((int) number(c, IssueDb.Contract.RATING));
                String tags = string(c, IssueDb.Contract.TAGS);
                try {
                    // A NULL column parses as an empty array, and unparsable text adds no tags
                    // while the read still succeeds.
                    org.json.JSONArray array = new org.json.JSONArray(tags == null ? "[]" : tags);
                    for (int i = 0; i < array.length(); i++) {
                        model.getTags().add(array.getString(i));
                    }
                } catch (JSONException ignored) {
                }
                return model;
            }
        };

        static final DatabaseSerializer<BugModel> BUG = new DatabaseSerializer<BugModel>() {
            public ContentValues toDatabase(BugModel model) {
                // Beyond the shared issue columns, a bug stores only its title.
                ContentValues values = issue(model, model.getIssueId(), model.getAttachments().size());
                values.put(IssueDb.Contract.TITLE, model.getTitle());
                return values;
            }

            public BugModel fromDatabase(Cursor c) {
                BugModel model = new BugModel();
                model.setRowId(number(c, IssueDb.Contract.ID));
                model.setTimestamp(number(c, IssueDb.Contract.TIMESTAMP));
                model.setIssueId(string(c, IssueDb.Contract.ISSUE_ID));
                model.setTitle(string(c, IssueDb.Contract.TITLE));
                return model;
            }
        };

        static final DatabaseSerializer<PacketModel> PACKET = new DatabaseSerializer<PacketModel>() {
            public ContentValues toDatabase(PacketModel model) {
                ContentValues values = new ContentValues();
                // The row only links to the session's row id, so the session must already be saved
                // with its id set; a null session throws NullPointerException.
                values.put(PacketDb.Contract.SESSION_ID, model.session.getRowId());
                return values;
            }

            /**
             * Reads the aliased columns of the packet queries, e.g. PACKETS_packet_id.
             */
            public PacketModel fromDatabase(Cursor c) {
                PacketModel model = new PacketModel();
                // The packet id comes only from this aliased column; if a query leaves it out, the
                // id reads 0.
                model.id = number(c, PacketDb.Contract.TABLE_NAME + "_" + PacketDb.Contract.ID);
                // The session is rebuilt from only its key and test cycle id; its row id and other
                // fields stay unset.
                model.session = new SessionModel();
                model.session.setKey(string(c, SessionDb.Contract.TABLE_NAME + "_" + SessionDb.Contract.SESSION_KEY));
                model.session.setTestCycleId(number(c, SessionDb.Contract.TABLE_NAME + "_" + SessionDb.Contract.TEST_CYCLE_ID));
                return model;
            }
        };
    }
}
