/*
 * Adapts an open cursor to an Iterable of models, decoding each row with the serializer that
 * DatabaseSerializer.Factory returns for the given type; close releases the cursor.
 */
package com.norvavo.android.serializers.db;

import android.database.Cursor;

import com.norvavo.android.model.BaseModel;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads the rows of an open cursor one by one as models. The caller closes it when done.
 */
public class CursorCollection<T extends BaseModel> implements Iterable<T> {

    final Cursor cursor;
    final DatabaseSerializer<T> serializer;

    public CursorCollection(Cursor cursor, BaseModel.Type type) {
        this.cursor = cursor;
        this.serializer = DatabaseSerializer.Factory.getSerializer(type);
    }

    @Override
    public Iterator<T> iterator() {
        // Every new iterator rewinds the one shared cursor, so two iterators over the same
        // collection move the same position.
        cursor.moveToPosition(-1);
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                // Only reads the position and count, so it can be called repeatedly without
                // skipping rows.
                return cursor.getPosition() + 1 < cursor.getCount();
            }

            @Override
            public T next() {
                if (!cursor.moveToNext()) {
                    throw new NoSuchElementException();
                }
                return serializer.fromDatabase(cursor);
            }
        };
    }

    public void close() {
        cursor.close();
    }
}
