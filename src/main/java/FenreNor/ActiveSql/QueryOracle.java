package FenreNor.ActiveSql;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

/**
 * The Oracle dialect's date formulas, which QueryDB2 takes from it.
 */
public abstract class QueryOracle extends QueryBase
{
    public QueryOracle()
    {
    }

    // Constructor used by the type system.
    public QueryOracle(ITypeable typeable)
    {
        super(typeable);
    }

    protected String StrToDateFormula(String sMonthDay, String sFormattedDbField)
    {
        // sMonthDay in the field's year. With "4/1" and a 2023 value it gives April 1, 2023.
        return StringStaticWrapper.Format("TO_DATE('{1}/' || EXTRACT(YEAR FROM {0}), 'MM/DD/YYYY')", sFormattedDbField, sMonthDay);
    }

    protected String StrToPrevDayFormula(String sMonthDay, String sFormattedDbField)
    {
        // One day before the date from StrToDateFormula.
        return StringStaticWrapper.Concat("(", StrToDateFormula(sMonthDay, sFormattedDbField), " - 1)");
    }
}
