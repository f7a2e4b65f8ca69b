/*
 * Produces SQL Server (T-SQL) text for a query builder whose shared state lives in QueryBase
 * fields: the constructor fills the base's quoting, fiscal CASE and aggregate templates, and the
 * other methods read base fields such as _sRowNumberAlias, _iFirstRow, _iLastRow,
 * _sFiscalYearStart and _sCrosstabColumn to emit paging wrappers, date-part expressions, pivot
 * column limits and bit-to-int casts. TimePeriodFormula maps a period name to an index through a
 * dictionary built on first use and kept in a static field of another class, so every instance
 * shares it. The nested __Attrib class describes this type, its constructor and its methods to a
 * reflection layer, building each method's data on request from its lower-case name.
 */
package FenreNor.ActiveSql;

import clr.System.ExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import torderia.PrivateImplementationDetails8A780D1A_1A51_4977_806D_F1C019E3BD30;

import java.io.ObjectOutputStream;

import system.ClrInt32;
import system.Collections.Generic.Dictionary_2;
import system.Collections.Generic.List_1;
import system.Collections.IEnumerator;
import system.GenericParameterType;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Text.RegularExpressions.Match;
import system.Text.RegularExpressions.Regex;
import system.Type;
import system.ValueTypeRefWrapper;
import system.Xml.XmlElement;

//CLOVER:OFF
public class QueryMicrosoftSql extends QueryBase implements Cloneable, ITypeableImplementable
{
    /**
     * Class object for this type, looked up with Class.forName the first time _GetType or
     * writeObject needs it and reused afterwards.
     */
    private static Class queryMicrosoftSqlClass;
    /**
     * Java serialization version; changing it makes streams written by older builds unreadable by
     * this class.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Returns the shared __Attrib metadata only when the runtime class is exactly
     * QueryMicrosoftSql; for a subclass the class comparison fails and the result is null.
     */
    public Type _GetType() throws ClassNotFoundException 
    {
        return (queryMicrosoftSqlClass == null ? (queryMicrosoftSqlClass = Class.forName("FenreNor.ActiveSql.QueryMicrosoftSql")) : queryMicrosoftSqlClass) == this.getClass() ? QueryMicrosoftSql.__Attrib._INSTANCE : null;
    }
    
    
    /**
     * Only this constructor sets the dialect templates; the {n} markers are filled later with
     * .NET-style Format calls.
     */
    public QueryMicrosoftSql()
    {
        super._sFieldEscapePrefix = "[";
        super._sFieldEscapeSuffix = "]";
        // Lazy patterns match one single-quoted literal or one bracketed name at a time, so 'a' +
        // 'b' yields two matches instead of one spanning the plus sign.
        super._sEscapedWords = "'.*?'|\\[.*?\\]";
        // {0} is the aggregate function and {1} the expression; casting to decimal(28,4) makes the
        // aggregate run in decimal arithmetic rather than integer arithmetic.
        super._sSumAggregateInteger = "{0}(CAST({1} as decimal(28,4)))";
        // {0} is the date field, {1} and {2} are month/day bounds and {3} the THEN value; with
        // {1}="4/1" and a 2024 date the lower bound becomes the string '4/1/2024'.
        super._sBasicFiscalTemplate =  "WHEN {0} >= '{1}/' + CAST(YEAR({0}) as varchar(4)) AND {0} < '{2}/' + CAST(YEAR({0}) as varchar(4)) THEN {3} ";
        // The closing bound is 1/1 of the next year, exclusive, for a fiscal year that starts
        // after January 1.
        super._sYearEndFiscalTemplate = "WHEN {0} >= '{1}/' + CAST(YEAR({0}) as varchar(4)) AND {0} < '1/1/' + CAST(YEAR({0}) + 1 as varchar(4)) THEN {3} ";
        // Covers the part of the calendar year before the fiscal start: from 1/1 of the field's
        // year up to {2}, exclusive; {1} is not used here.
        super._sYearStartFiscalTemplate = "WHEN {0} >= '1/1/' + CAST(YEAR({0}) as varchar(4)) AND {0} < '{2}/' + CAST(YEAR({0}) as varchar(4)) THEN {3} ";
    }
    
    /**
     * Wraps the string as-is, so "2024-03-05" becomes convert(datetime,'2024-03-05'); the input is
     * expected in a form SQL Server can convert.
     */
    protected String StringToDate(String sISODateString)
    {
        return StringStaticWrapper.Format("convert(datetime,'{0}')", sISODateString);
    }
    
    /**
     * Gives a new instance built by the no-argument constructor, so sub-queries get the same
     * dialect templates but none of this instance's other state.
     */
    protected QueryBase CreateSubInstance()
    {
        return new QueryMicrosoftSql();
    }
    
    /**
     * Paging runs only for an element named "DataLayer"; any other element returns the command
     * unchanged and leaves _sRowCountCommand untouched.
     */
    protected String AddServerSidePaging(String sDataCommand)
    {
        String sPagedCommand;
        system.Text.StringBuilder sbPaging = null;
        if(!StringStaticWrapper.Equals(super._eleDataLayer.get_Name(), "DataLayer"))
            return sDataCommand;
            
        if(!StringStaticWrapper.IsNullOrEmpty(super._sRowCountCommand))
        {
            // The row-number expression is stripped from the count query, which only needs the row
            // total.
            if(!StringStaticWrapper.IsNullOrEmpty(super._sRowNumberStatement))
                super._sRowCountCommand = StringStaticWrapper.Replace(super._sRowCountCommand, super._sRowNumberStatement, "");
            // The count is taken over the whole unpaged query used as a derived table, so the
            // total reflects every row, not one page.
            super._sRowCountCommand = StringStaticWrapper.Format("SELECT Count(*) As [TotalRowCount] FROM ({0}) [lgxRowCount]; ", super._sRowCountCommand);
        }
        
        // The count query is prepared even when paging is off; only the data command is left
        // unchanged here.
        if(!super._bServerSidePaging)
            return sDataCommand;
            
        // The row-number column is needed to select the page but is hidden from the returned
        // columns.
        super._aHideColumns.Add$V$List_1$LSystem_Object$$$T$$(super._sRowNumberAlias);
        // Drops the first six characters, expected to be "SELECT", and puts "SELECT TOP n" in
        // their place; with _iLastRow 20, "SELECT a, rn FROM t" becomes "SELECT TOP 20 a, rn FROM
        // t".
        sPagedCommand = StringStaticWrapper.Format("SELECT TOP {0}{1}", Boxer.Box(super._iLastRow), StringStaticWrapper.Substring(sDataCommand, 6));
        sbPaging = new system.Text.StringBuilder();
        // Builds WITH PagedMembers AS (...) SELECT * FROM PagedMembers WHERE [rn] >= first ORDER
        // BY [rn]; with first 11 and last 20 this keeps row numbers 11 through 20 of the top 20.
        sbPaging.Append("WITH PagedMembers AS (");
        sbPaging.Append(sPagedCommand);
        sbPaging.Append(") SELECT * FROM PagedMembers");
        // The arguments are in swapped order: {1} is the quoted row-number alias and {0} the first
        // row.
        sbPaging.Append(StringStaticWrapper.Format(" WHERE {1} >= {0}", Boxer.Box(super._iFirstRow), WrapObjectName(super._sRowNumberAlias)));
        sbPaging.Append(StringStaticWrapper.Format(" ORDER BY {0}; ", WrapObjectName(super._sRowNumberAlias)));
        return ObjectStaticWrapper.toString(sbPaging);
    }
    
    
    /**
     * Returns a constant subquery that can stand where SQL Server demands an ORDER BY expression
     * but no real ordering is wanted.
     */
    protected String DefaultOrderBy()
    {
        return "(SELECT null)";
    }
    
    /**
     * Looks the period name up to get an index, then returns a formula built from the formatted
     * field; a null or unknown name falls through to the exception at the end.
     */
    protected String TimePeriodFormula(String sFormattedDbField, String sTimePeriod)
    {
        try
        {
        // Holds the index that the dictionary lookup writes back and the switch reads with
        // getValue().
        ClrInt32 timePeriodIndex = Boxer.Box(0);
        
        if(sTimePeriod != null)
        {
            // The map is built once, on the first call, and stored where later calls and other
            // instances reuse it.
            if(PrivateImplementationDetails8A780D1A_1A51_4977_806D_F1C019E3BD30._htTimePeriodList == null)
            {
                 Dictionary_2 timePeriodIndexes;
                // Capacity 27 matches the 27 keys added below, indexes 0 through 26; each key is
                // distinct, so the Add calls do not collide.
                timePeriodIndexes = new Dictionary_2(27, GenericHelper.GetResolvableType("System.Collections.Generic.Dictionary`2[System.String,System.Int32]", QueryMicrosoftSql.__Attrib._INSTANCE, 0));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("Date", Boxer.Box(0));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("FirstDayOfMonth", Boxer.Box(1));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("FirstDayOfQuarter", Boxer.Box(2));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("FirstDayOfYear", Boxer.Box(3));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("Year", Boxer.Box(4));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("Month", Boxer.Box(5));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("MonthAbbreviation", Boxer.Box(6));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("MonthName", Boxer.Box(7));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("Quarter", Boxer.Box(8));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("FiscalQuarter", Boxer.Box(9));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("DayOfMonth", Boxer.Box(10));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("DayOfWeek", Boxer.Box(11));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("DayOfWeekAbbreviation", Boxer.Box(12));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("DayOfWeekName", Boxer.Box(13));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("DayOfYear", Boxer.Box(14));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("Hour", Boxer.Box(15));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("Minute", Boxer.Box(16));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("Second", Boxer.Box(17));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("Week", Boxer.Box(18));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("FirstHourOfDay", Boxer.Box(19));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("LastDayOfQuarter", Boxer.Box(20));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("LastDayOfMonth", Boxer.Box(21));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("FirstDayOfWeek", Boxer.Box(22));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("LastDayOfWeek", Boxer.Box(23));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("LastDayOfYear", Boxer.Box(24));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("FirstDayOfFiscalQuarter", Boxer.Box(25));
                timePeriodIndexes.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$("LastDayOfFiscalQuarter", Boxer.Box(26));
                PrivateImplementationDetails8A780D1A_1A51_4977_806D_F1C019E3BD30._htTimePeriodList = timePeriodIndexes;
            }
            // A name missing from the map skips the switch and reaches the throw below.
            if(PrivateImplementationDetails8A780D1A_1A51_4977_806D_F1C019E3BD30._htTimePeriodList.TryGetValue(sTimePeriod, ValueTypeRefWrapper.Box(timePeriodIndex)))
                switch(timePeriodIndex.getValue())
                {
                    /*Case 0: Date*/
                    case 0:
                        // DATEDIFF counts whole days from base date 0 and DATEADD adds them back,
                        // which drops the time; 2024-03-05 14:30 becomes 2024-03-05 00:00.
                        return StringStaticWrapper.Format("DATEADD(dd, 0, DATEDIFF(dd, 0, {0}))", sFormattedDbField);
    
                    /*Case 1: FirstDayOfMonth*/
                    case 1:
                        // 1-day(x) steps back to day 1 of the month, then the time is dropped; for
                        // 2024-03-17 09:00 that is -16 days, giving 2024-03-01 00:00.
                        return StringStaticWrapper.Format("DATEADD(dd, 0, DATEDIFF(dd, 0, cast(dateadd(d,1-day({0}),{0}) as datetime)))", sFormattedDbField);
    
                    /*Case 2: FirstDayOfQuarter*/
                    case 2:
                        // Counts whole quarters from base date 0 and adds them back, so 2024-05-20
                        // becomes 2024-04-01.
                        return StringStaticWrapper.Format("dateadd(qq, datediff(qq,0,{0}), 0)", sFormattedDbField);
    
                    /*Case 3: FirstDayOfYear*/
                    case 3:
                        // Same whole-unit method in years, so any 2024 date becomes 2024-01-01.
                        return StringStaticWrapper.Format("dateadd(yy, datediff(yy,0,{0}), 0)", sFormattedDbField);
    
                    /*Case 4: Year*/
                    case 4:
                        return StringStaticWrapper.Format("year({0})", sFormattedDbField);
    
                    /*Case 5: Month*/
                    case 5:
                        return StringStaticWrapper.Format("DATEPART(Month,{0})", sFormattedDbField);
    
                    /*Case 6: MonthAbbreviation*/
                    case 6:
                        // DATENAME follows the session language, so the three letters come from
                        // the localized month name.
                        return StringStaticWrapper.Format("LEFT(DATENAME(Month,{0}), 3)", sFormattedDbField);
    
                    /*Case 7: MonthName*/
                    case 7:
                        return StringStaticWrapper.Format("DATENAME(Month,{0})", sFormattedDbField);
    
                    /*Case 8: Quarter*/
                    case 8:
                        return StringStaticWrapper.Format("DATEPART(Quarter,{0})", sFormattedDbField);
    
                    /*Case 9: FiscalQuarter*/
                    case 9:
                        // A fiscal year starting on 1/1 equals the calendar year, so the plain
                        // quarter is used; any other start goes to FiscalCalculation.
                        if(StringStaticWrapper.op_Equality(super._sFiscalYearStart, "1/1"))
                            return StringStaticWrapper.Format("DATEPART(Quarter,{0})", sFormattedDbField);
                        return FiscalCalculation(sTimePeriod, sFormattedDbField);
    
                    /*Case 10: DayOfMonth*/
                    case 10:
                        return StringStaticWrapper.Format("DATEPART(day,{0})", sFormattedDbField);
    
                    /*Case 11: DayOfWeek*/
                    case 11:
                        // The number depends on the server's DATEFIRST setting, not on
                        // _iFirstDayOfWeek.
                        return StringStaticWrapper.Format("DATEPART(weekday,{0})", sFormattedDbField);
    
                    /*Case 12: DayOfWeekAbbreviation*/
                    case 12:
                        return StringStaticWrapper.Format("LEFT(DATENAME(Weekday,{0}),3)", sFormattedDbField);
    
                    /*Case 13: DayOfWeekName*/
                    case 13:
                        return StringStaticWrapper.Format("DATENAME(Weekday,{0})", sFormattedDbField);
    
                    /*Case 14: DayOfYear*/
                    case 14:
                        return StringStaticWrapper.Format("DATEPART(dayofyear,{0})", sFormattedDbField);
    
                    /*Case 15: Hour*/
                    case 15:
                        return StringStaticWrapper.Format("DATEPART(hour,{0})", sFormattedDbField);
    
                    /*Case 16: Minute*/
                    case 16:
                        return StringStaticWrapper.Format("DATEPART(minute,{0})", sFormattedDbField);
    
                    /*Case 17: Second*/
                    case 17:
                        return StringStaticWrapper.Format("DATEPART(second,{0})", sFormattedDbField);
    
                    /*Case 18: Week*/
                    case 18:
                        // Week numbers also follow DATEFIRST, with week 1 holding January 1.
                        return StringStaticWrapper.Format("DATEPART(wk,{0})", sFormattedDbField);
    
                    /*Case 19: FirstHourOfDay*/
                    case 19:
                        // Same expression as Date, giving midnight of the field's day.
                        return StringStaticWrapper.Format("DATEADD(dd, 0, DATEDIFF(dd, 0, {0}))", sFormattedDbField);
    
                    /*Case 20: LastDayOfQuarter*/
                    case 20:
                        // Counting quarters from day -1 gives one more quarter than from day 0,
                        // and adding them to day -1 lands on a quarter end; 2024-05-20 gives
                        // 2024-06-30 at midnight.
                        return StringStaticWrapper.Format("DATEADD(qq, DATEDIFF(qq, - 1, {0}), - 1)", sFormattedDbField);
    
                    /*Case 21: LastDayOfMonth*/
                    case 21:
                        // Starts from the first day of the next month and subtracts one second, so
                        // 2024-02-10 gives 2024-02-29 23:59:59, unlike the quarter and year ends,
                        // which are at midnight.
                        return StringStaticWrapper.Format("DATEADD(s,-1,DATEADD(mm, DATEDIFF(m,0,{0})+1,0))", sFormattedDbField);
    
                    /*Case 22: FirstDayOfWeek*/
                    case 22:
                        // The field is shifted back to the last _iFirstDayOfWeek on or before it,
                        // counted from day 0, a Monday, and its time of day is kept.
                        return StringStaticWrapper.Format("DATEADD(dd,-((DATEDIFF(dd,0,{0})+8-{1})%7),{0})", sFormattedDbField, Boxer.Box(super._iFirstDayOfWeek));
    
                    /*Case 23: LastDayOfWeek*/
                    case 23:
                        // Adds whole weeks to base date 0, a Monday, then six days, so the result
                        // falls on a Sunday; _iFirstDayOfWeek is not used here.
                        return StringStaticWrapper.Format("DATEADD(WK,DATEDIFF(WK,0,{0}),0)+6", sFormattedDbField);
    
                    /*Case 24: LastDayOfYear*/
                    case 24:
                        // Builds the text 'YYYY-12-31' from the field's year and converts it,
                        // giving midnight of December 31.
                        return StringStaticWrapper.Format("convert(datetime, CAST(YEAR({0}) AS VARCHAR(4))+'-12-31')", sFormattedDbField);
    
                    /*Case 25: FirstDayOfFiscalQuarter*/
                    /*Case 26: LastDayOfFiscalQuarter*/
                    case 25:
                    // Both fiscal quarter bounds share this block, so the period name picks the
                    // branch.
                    case 26:
                        if(StringStaticWrapper.op_Equality(super._sFiscalYearStart, "1/1"))
                        {
                            // With a 1/1 fiscal start, LastDayOfFiscalQuarter reuses the
                            // LastDayOfQuarter formula and FirstDayOfFiscalQuarter the
                            // FirstDayOfQuarter one.
                            if(!StringStaticWrapper.Equals(sTimePeriod, "FirstDayOfFiscalQuarter"))
                                return StringStaticWrapper.Format("DATEADD(qq, DATEDIFF(qq, - 1, {0}), - 1)", sFormattedDbField);
                            return StringStaticWrapper.Format("dateadd(qq, datediff(qq,0,{0}), 0)", sFormattedDbField);
                        }
                        return FiscalCalculation(sTimePeriod, sFormattedDbField);
                }
        }
        // Reached for a null name or one absent from the map; every matched case returns before
        // this point.
        throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("A TimePeriod value of {0} is not currently available.", sTimePeriod)));
        }
        catch(Throwable thrown)
        {
            // Rethrows the original throwable unchanged, so callers see the same type and message
            // as the failing call.
            throw rethrow(thrown);
        }
    }
    
    /**
     * Only "InWeek" is handled here, true when the formula date is 0 to 6 days after the compare
     * value; a 2024-03-10 formula against '2024-03-04' gives 6 and matches, and every other period
     * goes to the base class.
     */
    protected String FormatTimePeriodCompare(String sTimePeriod, String sFormula, String sCompareValue)
    {
        if(StringStaticWrapper.op_Equality(sTimePeriod, "InWeek"))
            return StringStaticWrapper.Format("datediff(dd, {1}, {0}) BETWEEN 0 AND 6", sFormula, sCompareValue);
        return super.FormatTimePeriodCompare(sTimePeriod, sFormula, sCompareValue);
    }
    
    /**
     * Builds an inner join that keeps only the first 99 distinct non-null values of the crosstab
     * column, in ascending order, joined to sTempAlias on that column; the grouping makes the
     * values distinct and the ordering fixes which 99 TOP keeps.
     */
    protected String LimitPivotColumnsReturned(String sSqlStatement, String sTempAlias)
    {
        system.Text.StringBuilder sb = null;
        String sAliasForLimit = WrapObjectName("lgxColumnLimit");
        String sAliasForJoin = WrapObjectName("lgxJoinLimit");
        
        sb = new system.Text.StringBuilder();
        sb.AppendLine("inner join (");
        sb.AppendLine(StringStaticWrapper.Format("select top 99 {0}.{1} from (", sAliasForLimit, super._sCrosstabColumn));
        sb.AppendLine(sSqlStatement);
        sb.AppendLine(StringStaticWrapper.Format(") {0} where {0}.{1} is not null group by {0}.{1} order by {0}.{1}",sAliasForLimit, super._sCrosstabColumn));
        sb.AppendLine(StringStaticWrapper.Format(") {0} on {1}.{2} = {0}.{2} ", sAliasForJoin, sTempAlias, super._sCrosstabColumn));
        return ObjectStaticWrapper.toString(sb);
    }
    
    /**
     * The field is {0} and the month/day {1}; "4/1" with a 2024 field gives '4/1/' +
     * CAST(YEAR(field) as varchar(4)), the text '4/1/2024'.
     */
    protected String StrToDateFormula(String sMonthDay, String sFormattedDbField)
    {
        return StringStaticWrapper.Format("'{1}/' + CAST(YEAR({0}) as varchar(4))", sFormattedDbField, sMonthDay);
    }
    
    /**
     * Moves the built date back one day, so "4/1" in 2024 gives 2024-03-31.
     */
    protected String StrToPrevDayFormula(String sMonthDay, String sFormattedDbField)
    {
        return StringStaticWrapper.Concat("DATEADD(day,-1,", StrToDateFormula(sMonthDay, sFormattedDbField), ")");
    }
    
    
    public final String ConvertBitToIntInCalcExpression(String sFormula, XmlElement eleDataLayer)
    {
        IDisposable disposable = null;
        String sColumnName = null;
        XmlElement eleDataColumn;
        // The lookbehind matches the text after "@Data." up to, but not including, the next "~".
        Regex rxDataColumns = new Regex("(?<=@Data\\.)([^~]+)");
        // Names already handled; Replace rewrites every occurrence at once, so seeing a name again
        // would wrap it in a second CAST.
        List_1 lstProcessedColumns = new List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[System.String]", QueryMicrosoftSql.__Attrib._INSTANCE, 1));
        
        // The matches come from the formula as passed in, so the replacements made below do not
        // change which names are visited.
        IEnumerator matchEnumerator = rxDataColumns.Matches(sFormula).GetEnumerator();
        try
        {
            
            
            while(matchEnumerator.MoveNext())
            {
                Match m = (Match)matchEnumerator.get_Current();

                // Step 1: Parse all data columns in the sFormula
                sColumnName = m.get_Value();
                // Step 2: Check for incorrect or duplicative data columns
                if(StringStaticWrapper.IsNullOrEmpty(sColumnName) || lstProcessedColumns.Contains$Z$List_1$LSystem_Object$$$T$$(sColumnName))
                    continue;
                // A name is recorded before its type is checked, so a non-bit or undeclared column
                // is also looked up only once.
                lstProcessedColumns.Add$V$List_1$LSystem_Object$$$T$$(sColumnName);
                // Step 3: Check the SqlColumn and its data type
                eleDataColumn = (XmlElement)eleDataLayer.SelectSingleNode(StringStaticWrapper.Format(".//SqlColumn[@ID='{0}']", sColumnName));
                // A column without a DataType attribute reads as an empty string and is left
                // unchanged.
                if(eleDataColumn == null || !StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(eleDataColumn.GetAttribute("DataType")), "bit"))
                    continue;
                // The trailing "~" in the pattern keeps @Data.A~ from matching inside @Data.AB~.
                sFormula = StringStaticWrapper.Replace(sFormula, StringStaticWrapper.Format("@Data.{0}~", sColumnName), StringStaticWrapper.Format("CAST(@Data.{0}~ AS INT)", sColumnName));
            }
            return sFormula;
        }
        finally
        {
            // Disposes the enumerator when it supports IDisposable, whether the loop returns
            // normally or throws.
            disposable = !(matchEnumerator instanceof IDisposable) ? null : (IDisposable)matchEnumerator;
            if(disposable != null)
                disposable.Dispose();
        }
    }

    /**
     * Java serialization hook: writes the default fields, then passes this object, the stream and
     * the class to FormatterServices.EndSerializationEvent; checked exceptions are rethrown
     * unchecked.
     */
    private void writeObject(ObjectOutputStream stream)
    {
        try
        {
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream, queryMicrosoftSqlClass == null ? (queryMicrosoftSqlClass = Class.forName("FenreNor.ActiveSql.QueryMicrosoftSql")) : queryMicrosoftSqlClass);
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Passes the argument to the base constructor only; the dialect templates set by the
     * no-argument constructor are not assigned here.
     */
    public QueryMicrosoftSql(ITypeable typeable) {
        super(typeable);
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast lets callers write throw rethrow(x) without declaring checked
        // exceptions; the method never returns normally.
        throw (T) thrown;
    }
    
    /**
     * Metadata for the reflection layer: type name, base type, one constructor and per-method data
     * built on request.
     */
    public static class __Attrib extends TypeInfo implements Cloneable
    {
        /**
         * Single shared instance, returned by _GetType and passed when resolving the generic
         * dictionary and list types above.
         */
        public static final QueryMicrosoftSql.__Attrib _INSTANCE = new QueryMicrosoftSql.__Attrib();
        public static final long versionSignature = 1355918497;

        public void createTypeData()
        {
            this.addTypeData("FenreNor.ActiveSql.QueryMicrosoftSql", "FenreNor", 1048576, null, null, null);
            this.addBaseType("FenreNor.ActiveSql.QueryBase");
        }

        public void createConstructorData()
        {
            this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1], null);
        }

        public void createReflectionCache()
        {
            this.InitReflectionCache(2, 0);
        }

        /**
         * Each name here has a matching lower-case branch in createMethodData.
         */
        protected String[] GetNonPrivateMethodsNames()
        {
            return new String[]{"StringToDate", "CreateSubInstance", "AddServerSidePaging", "DefaultOrderBy", "TimePeriodFormula", "FormatTimePeriodCompare", "LimitPivotColumnsReturned", "StrToDateFormula", "StrToPrevDayFormula", "ConvertBitToIntInCalcExpression"};
        }
        
        /**
         * Compares s exactly with lower-case names, so callers must pass the name lower-cased; in
         * each entry the first ParameterInfo has no name and gives the return type, the rest are
         * the parameters in order, and the final argument equals the method's position in
         * GetNonPrivateMethodsNames.
         */
        protected MethodData[] createMethodData(String s) {
            if (s.equals("addserversidepaging")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("AddServerSidePaging", "AddServerSidePaging", 196, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types),
                            this.createParameterInfo("sDataCommand", "System.String", 1, 0, types)},
                        types, 0, 0, 2);
                return datas;
            } else if(s.equals("convertbittointincalcexpression")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("ConvertBitToIntInCalcExpression", "ConvertBitToIntInCalcExpression", 131, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types),
                            this.createParameterInfo("sFormula", "System.String", 1, 0, types),
                            this.createParameterInfo("eleDataLayer", "System.Xml.XmlElement", 2, 0, types)},
                        types, 0, 0, 9);
                return datas;
            } else if(s.equals("createsubinstance")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("CreateSubInstance", "CreateSubInstance", 196, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "FenreNor.ActiveSql.QueryBase", 0, 0, types)},
                        types, 0, 0, 1);
                return datas;
            } else if(s.equals("defaultorderby")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("DefaultOrderBy", "DefaultOrderBy", 196, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types)},
                        types, 0, 0, 3);
                return datas;
            } else  if(s.equals("formattimeperiodcompare")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("FormatTimePeriodCompare", "FormatTimePeriodCompare", 196, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types),
                            this.createParameterInfo("sTimePeriod", "System.String", 1, 0, types),
                            this.createParameterInfo("sFormula", "System.String", 2, 0, types),
                            this.createParameterInfo("sCompareValue", "System.String", 3, 0, types)},
                        types, 0, 0, 5);
                return datas;
            } else if(s.equals("limitpivotcolumnsreturned")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("LimitPivotColumnsReturned", "LimitPivotColumnsReturned", 196, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types),
                            this.createParameterInfo("sSqlStatement", "System.String", 1, 0, types),
                            this.createParameterInfo("sTempAlias", "System.String", 2, 0, types)},
                        types, 0, 0, 6);
                return datas;
            } else if(s.equals("stringtodate")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("StringToDate", "StringToDate", 196, 0, null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types),
                            this.createParameterInfo("sISODateString", "System.String", 1, 0, types)},
                        types, 0, 0, 0);
                return datas;
            } else if(s.equals("strtodateformula")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("StrToDateFormula", "StrToDateFormula", 196, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types),
                            this.createParameterInfo("sMonthDay", "System.String", 1, 0, types),
                            this.createParameterInfo("sFormattedDbField", "System.String", 2, 0, types)},
                        types, 0, 0, 7);
                return datas;
            } else if(s.equals("strtoprevdayformula")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("StrToPrevDayFormula", "StrToPrevDayFormula", 196, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types),
                            this.createParameterInfo("sMonthDay", "System.String", 1, 0, types),
                            this.createParameterInfo("sFormattedDbField", "System.String", 2, 0, types)},
                        types, 0, 0, 8);
                return datas;
            } else if(s.equals("timeperiodformula")) {
                MethodData[] datas = new MethodData[1];
                GenericParameterType[] types = null;
                datas[0] = TypeInfo.CreateMethodData("TimePeriodFormula", "TimePeriodFormula", 196, 0,
                        null, null, "",
                        new ParameterInfo[]{this.createParameterInfo(null, "System.String", 0, 0, types),
                            this.createParameterInfo("sFormattedDbField", "System.String", 1, 0, types),
                            this.createParameterInfo("sTimePeriod", "System.String", 2, 0, types)},
                        types, 0, 0, 4);
                return datas;
            }
            // Any name without a branch yields null instead of method data.
            return null;
        }
    
    }
}
