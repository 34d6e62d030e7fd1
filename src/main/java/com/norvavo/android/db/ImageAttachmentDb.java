/*
 * Stores and reads image attachment rows in the IMAGES table. Contract holds the column names and
 * the CREATE TABLE statement. The two query methods each build a parameterized SELECT, run it
 * against the given database and pass the cursor to cursorToList. cursorToList turns every row
 * into an ImageAttachmentModel through the attachment serializer and then closes the cursor.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.serializers.db.DatabaseSerializer;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentDb {
    public interface Contract {
        public static final String TABLE_NAME = "IMAGES";
        /**
         * The table declares no primary key, so a row is addressed by SQLite's implicit rowid
         * column.
         */
        public static final String ID = "rowid";
        public static final String ISSUE_ID = "issue_id";
        public static final String SCREENSHOT_PATH = "screenshot_path";
        public static final String OVERLAY_PATH = "overlay_path";
        public static final String MERGED_PATH = "merged_path";
        public static final String UPLOAD_URL = "upload_url";
        public static final String ISSUE_TYPE = "type";

        /**
         * Defines six TEXT columns, in argument order: issue_id, screenshot_path, overlay_path,
         * merged_path, upload_url and type.
         */
        public static final String CREATE_TABLE = String.format("CREATE TABLE %s ("
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT, "
                        + "%s TEXT)",
                TABLE_NAME,
                ISSUE_ID,
                SCREENSHOT_PATH,
                OVERLAY_PATH,
                MERGED_PATH,
                UPLOAD_URL,
                ISSUE_TYPE);

        /**
         * Spells out the table name and the row cap as literals instead of using TABLE_NAME or
         * QUERY_LIMIT, so renaming either one means editing this string too.
         */
        public static final String QUERY_ALL = "SELECT * FROM IMAGES LIMIT 50;";
    }

    /**
     * Row cap for queryForAttachmentsToUpload. It is bound into that query's LIMIT placeholder as
     * the string "50".
     */
    static final int QUERY_LIMIT = 50;

    /**
     * Returns every attachment whose issue_id equals issueId, with no row cap. An id that has no
     * rows gives an empty list.
     */
    public static List<ImageAttachmentModel> queryForIssue(SQLiteDatabase db, String issueId) {
        // rowid is selected ahead of *, so each row carries its rowid as the first column. Every
        // {key} in the pattern must be given a value with put before format is called.
        Phrase selectPhrase = Phrase.from("SELECT   "
                        + " {id},"
                        + "    * FROM   "
                        + " {images} WHERE"
                        + "    {issue_id} = ?"
        );
        selectPhrase.put("id", Contract.ID);
        selectPhrase.put("images", Contract.TABLE_NAME);
        selectPhrase.put("issue_id", Contract.ISSUE_ID);
        String selectSql = selectPhrase.format().toString();

        String [] selectionArgs = { issueId };
        Cursor cursor;
        // db is typed SQLiteDatabase, so for any non-null db the negated test is false and the
        // query runs through SQLiteInstrumentation.rawQuery with the same SQL and arguments.
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selectSql, selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }

        return cursorToList(cursor);
    }

    /**
     * Returns up to QUERY_LIMIT (50) attachments that have an upload_url set, in whatever order
     * SQLite yields them.
     */
    public static List<ImageAttachmentModel> queryForAttachmentsToUpload(SQLiteDatabase db) {
        Phrase selectPhrase = Phrase.from("SELECT   "
                        + " {id},"
                        + "    * FROM   "
                        + " {images} WHERE"
                        + "    {upload_url} IS NOT NULL LIMIT ?"
        );
        selectPhrase.put("id", Contract.ID);
        selectPhrase.put("images", Contract.TABLE_NAME);
        selectPhrase.put("upload_url", Contract.UPLOAD_URL);
        String selectSql = selectPhrase.format().toString();

        String [] selectionArgs = { String.valueOf(QUERY_LIMIT) };
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(selectSql, selectionArgs);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, selectSql, selectionArgs);
        }

        return cursorToList(cursor);
    }

    /**
     * Reads the cursor from its current position to the end, converts each row with the ATTACHMENT
     * serializer, then closes the cursor. A cursor with no rows yields an empty list, and callers
     * must not use the cursor afterwards.
     */
    static List<ImageAttachmentModel> cursorToList(Cursor cursor) {
        List<ImageAttachmentModel> imageAttachments = new ArrayList<ImageAttachmentModel>();

        DatabaseSerializer<ImageAttachmentModel> imageAttachmentDatabaseSerializer = DatabaseSerializer.Factory
                .getSerializer(BaseModel.Type.ATTACHMENT);

        while(cursor.moveToNext()) {
            final ImageAttachmentModel attachmentModel = imageAttachmentDatabaseSerializer.fromDatabase(cursor);
            imageAttachments.add(attachmentModel);
        }
        cursor.close();

        return imageAttachments;
    }
}
