package app.sensor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Merged transaction bodies of the DAOs, chosen by kind. Kind 1 is HeartbeatDao.deleteAll: it runs
 * the unbound "DELETE FROM HeartbeatData" statement inside a transaction.
 */
public final class TransactionTask implements Callable<Unit> {
    public final int kind;
    public final Object owner;

    public TransactionTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit call() {
        HeartbeatDao dao = (HeartbeatDao) this.owner;
        SupportSQLiteStatement statement = dao.clearAdapter.acquire();
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.clearAdapter.release(statement);
        }
        return Unit.INSTANCE;
    }
}
