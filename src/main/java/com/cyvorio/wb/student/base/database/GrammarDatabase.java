/*
 * Opens the SQLite file cyvorio-grammar.db through SchemaDbHelper and registers seven table
 * objects with it, each keyed by its own class. initExtraTables gives every table the DbHelper it
 * receives, not this object. A table that is not registered here is never set up through this
 * helper.
 */
package com.cyvorio.wb.student.base.database;

import com.solsabex.framework.database.DbHelper;
import com.solsabex.framework.database.SchemaDbHelper;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.base.database.table.ClassTable;
import com.cyvorio.wb.student.base.database.table.HomeworkTable;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionImageTable;
import com.cyvorio.wb.student.base.database.table.QuestionOptionTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.base.database.table.UserTable;

/**
 * Schema helper for the local file "cyvorio-grammar.db"; every table it serves must be registered
 * in initExtraTables.
 */
public final class GrammarDatabase extends SchemaDbHelper {

    @Override
    public final void initExtraTables(DbHelper dbHelper) {
        registerTable(UserTable.class, new UserTable(dbHelper));
        registerTable(ClassTable.class, new ClassTable(dbHelper));
        registerTable(HomeworkTable.class, new HomeworkTable(dbHelper));
        registerTable(QuestionTable.class, new QuestionTable(dbHelper));
        registerTable(QuestionImageTable.class, new QuestionImageTable(dbHelper));
        registerTable(QuestionOptionTable.class, new QuestionOptionTable(dbHelper));
        registerTable(QuestionAnswerTable.class, new QuestionAnswerTable(dbHelper));
    }

    /**
     * The context comes from BaseApp instead of a caller, so every instance opens the same file
     * under the application context.
     */
    public GrammarDatabase() {
        super(BaseApp.getAppContext(), "cyvorio-grammar.db");
    }
}
