/*
 * Abstract base for database tasks whose input and output are both a RobbinsAnonymousUser, built
 * with a null argument.
 */
package app.robbins;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.mgcommon.core.task.DatabaseTask;

abstract class AnonymousUserTask extends DatabaseTask<RobbinsAnonymousUser, RobbinsAnonymousUser> {
    protected AnonymousUserTask() {
        super(null);
    }
}
