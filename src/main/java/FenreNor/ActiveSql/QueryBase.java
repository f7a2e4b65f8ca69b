package FenreNor.ActiveSql;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;

import system.Collections.Generic.List_1;
import system.Xml.XmlElement;

/**
 * The base of the SQL dialects. It holds the settings that its callers set and the SQL that is the
 * same in every dialect; each dialect fills in its own escapes, templates and formulas.
 */
public abstract class QueryBase implements java.io.Serializable
{
    protected String _sFieldEscapePrefix;
    protected String _sFieldEscapeSuffix;
    protected String _sEscapedWords;
    protected String _sSumAggregateInteger;
    // Fiscal templates: {0} field, {1} start month/day, {2} end month/day, {3} result.
    protected String _sBasicFiscalTemplate;
    protected String _sYearEndFiscalTemplate;
    protected String _sYearStartFiscalTemplate;
    // Month/day that the fiscal year starts on. "1/1" is the calendar year.
    protected String _sFiscalYearStart;
    // Day the week starts on: 1 Monday to 7 Sunday; 0 is Sunday too.
    protected int _iFirstDayOfWeek;
    protected String _sCrosstabColumn;
    // An XML element does not serialize.
    protected transient XmlElement _eleDataLayer;
    protected String _sRowCountCommand;
    protected String _sRowNumberStatement;
    protected String _sRowNumberAlias;
    protected boolean _bServerSidePaging;
    protected List_1 _aHideColumns;
    // -1 is no range.
    protected int _iFirstRow;
    protected int _iLastRow;
    protected int _iRowsToBuffer;

    public QueryBase()
    {
        _sFiscalYearStart = "1/1";
        _iFirstRow = -1;
        _iLastRow = -1;
        _iRowsToBuffer = -1;
        _aHideColumns = new List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[System.String]", null, 0));
        _sRowNumberAlias = "lgxRowNumber";
    }

    // Constructor used by the type system.
    public QueryBase(ITypeable typeable)
    {
    }

    protected String WrapObjectName(String sName)
    {
        return StringStaticWrapper.Concat(_sFieldEscapePrefix, sName, _sFieldEscapeSuffix);
    }

    protected String FormatTimePeriodCompare(String sTimePeriod, String sFormula, String sCompareValue)
    {
        return StringStaticWrapper.Format("{0} = {1}", sFormula, sCompareValue);
    }

    protected String AggregateFormula(String sFunction, String sField, String sDbFieldType)
    {
        // A sum over an integer column goes through the dialect's _sSumAggregateInteger.
        if(StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(sFunction), "sum") && sDbFieldType != null && sDbFieldType.matches("(?i)int|integer|bigint|smallint|tinyint"))
            return StringStaticWrapper.Format(_sSumAggregateInteger, sFunction, sField);
        return StringStaticWrapper.Format("{0}({1})", sFunction, sField);
    }

    protected abstract String StrToDateFormula(String sMonthDay, String sFormattedDbField);

    protected abstract String StrToPrevDayFormula(String sMonthDay, String sFormattedDbField);

    protected abstract String StringToDate(String sISODateString);

    protected abstract QueryBase CreateSubInstance();

    protected abstract String TimePeriodFormula(String sFormattedDbField, String sTimePeriod);

    protected abstract String LimitPivotColumnsReturned(String sSqlStatement, String sTempAlias);

    // A CASE with one WHEN a range of the four fiscal quarters that start on _sFiscalYearStart ("M/D").
    // Quarter q starts on day D of month M+3(q-1) and ends where the next one starts. A quarter that
    // runs over the new year gets a part up to 12/31 and, unless it ends on 1/1, a part from 1/1.
    protected String FiscalCalculation(String sTimePeriod, String sFormattedDbField)
    {
        int iSlash = _sFiscalYearStart.indexOf('/');
        int iMonth = Integer.parseInt(_sFiscalYearStart.substring(0, iSlash).trim());
        int iDay = Integer.parseInt(_sFiscalYearStart.substring(iSlash + 1).trim());
        system.Text.StringBuilder sbCase = new system.Text.StringBuilder();
        sbCase.Append("CASE ");
        for(int iQuarter = 1; iQuarter <= 4; iQuarter++)
        {
            int iStartMonth = (iMonth + 3 * iQuarter - 4) % 12 + 1;
            int iEndMonth = (iMonth + 3 * iQuarter - 1) % 12 + 1;
            String sStart = StringStaticWrapper.Format("{0}/{1}", Boxer.Box(iStartMonth), Boxer.Box(iDay));
            String sEnd = StringStaticWrapper.Format("{0}/{1}", Boxer.Box(iEndMonth), Boxer.Box(iDay));
            if(iEndMonth > iStartMonth)
            {
                sbCase.Append(StringStaticWrapper.Format(_sBasicFiscalTemplate, sFormattedDbField, sStart, sEnd, FiscalResult(sTimePeriod, sFormattedDbField, iQuarter, sStart, sEnd, false)));
                continue;
            }
            sbCase.Append(StringStaticWrapper.Format(_sYearEndFiscalTemplate, sFormattedDbField, sStart, sEnd, FiscalResult(sTimePeriod, sFormattedDbField, iQuarter, sStart, sEnd, false)));
            if(!StringStaticWrapper.op_Equality(sEnd, "1/1"))
                sbCase.Append(StringStaticWrapper.Format(_sYearStartFiscalTemplate, sFormattedDbField, sStart, sEnd, FiscalResult(sTimePeriod, sFormattedDbField, iQuarter, sStart, sEnd, true)));
        }
        sbCase.Append("END");
        return sbCase.toString();
    }

    // The THEN of one fiscal WHEN. bFromNewYear is the 1/1 part of a quarter that began the year before.
    private String FiscalResult(String sTimePeriod, String sFormattedDbField, int iQuarter, String sStart, String sEnd, boolean bFromNewYear)
    {
        if(StringStaticWrapper.op_Equality(sTimePeriod, "FiscalQuarter"))
            return Boxer.Box(iQuarter).toString();
        if(StringStaticWrapper.op_Equality(sTimePeriod, "FirstDayOfFiscalQuarter"))
            return StrToDateFormula(sStart, bFromNewYear ? StrToPrevDayFormula("1/1", sFormattedDbField) : sFormattedDbField);
        if(StringStaticWrapper.op_Equality(sTimePeriod, "LastDayOfFiscalQuarter"))
            return StringStaticWrapper.op_Equality(sEnd, "1/1") ? StrToDateFormula("12/31", sFormattedDbField) : StrToPrevDayFormula(sEnd, sFormattedDbField);
        throw rethrow(ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("A TimePeriod value of {0} is not currently available.", sTimePeriod))));
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
