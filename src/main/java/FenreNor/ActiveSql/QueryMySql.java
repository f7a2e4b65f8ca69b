/*
 * Supplies the MySQL form of a query builder that extends QueryBase. The constructor fills base
 * fields with backtick quoting, a pattern for quoted text, a SUM cast template and three
 * fiscal-year CASE templates. The protected methods each return MySQL text for one job: parsing
 * ISO dates, paging with LIMIT plus a wrapped row count, date-part and period-boundary
 * expressions, the standard deviation aggregate, and capping pivot columns at 99. For any other
 * time comparison or aggregate, they defer to QueryBase. The nested __Attrib class holds the type
 * metadata that _GetType returns, and the lazily loaded typeClass is shared by _GetType and
 * writeObject.
 */
package FenreNor.ActiveSql;

import clr.System.ExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

//===================
// QueryMySql CLASS
//===================


public class QueryMySql extends QueryBase implements Cloneable, ITypeableImplementable
{
    /**
     * Cached Class object for this type, loaded by name on first use by _GetType or writeObject
     * and reused afterwards.
     */
    private static Class typeClass;
    public static final long serialVersionUID = 13303790L;
    /**
     * Matches the versionSignature held in __Attrib, so both carry one value.
     */
    public static final long versionSignature = 1355918497L;
    
    public Type _GetType() throws ClassNotFoundException
    {
        // Only an object whose runtime class is exactly QueryMySql gets the shared __Attrib
        // metadata; a subclass instance gets null here. The ternary fills typeClass on the first
        // call, so later calls skip Class.forName.
        return this.getClass() == (typeClass != null?typeClass:(typeClass = Class.forName("FenreNor.ActiveSql.QueryMySql"))) ? __Attrib._INSTANCE : null;
    }
    
    //------------------------
    // DEFAULT BASE CONSTRUCTOR
    //------------------------
    public QueryMySql()
    {
        // Backticks are the MySQL identifier quotes; prefix and suffix are set separately because
        // the base class keeps one field for each side.
        _sFieldEscapePrefix = "`";
        _sFieldEscapeSuffix = "`";

        // Set the regex pattern used to determine if the source contains text that should not be escaped.
        // Since a string must start and end with a single quote, we use this as a pattern
        _sEscapedWords = "'.*?'|`.*?`";

        // String Literals
        _sSumAggregateInteger = "{0}(CAST({1} as decimal(28,4)))";

        // Fiscal Year
        _sBasicFiscalTemplate = "WHEN {0} >= STR_TO_DATE(CONCAT('{1}/',YEAR({0})), '%m/%d/%Y') AND {0} < STR_TO_DATE(CONCAT('{2}/',YEAR({0})), '%m/%d/%Y') THEN {3} ";
        // {0} is the date field, {1} the fiscal start month/day and {3} the result, while {2} is
        // not used. The upper bound is January 1 of the field's next year, so this WHEN covers the
        // stretch from the fiscal start to the end of the calendar year.
        _sYearEndFiscalTemplate = "WHEN {0} >= STR_TO_DATE(CONCAT('{1}/',YEAR({0})), '%m/%d/%Y') AND {0} < STR_TO_DATE(CONCAT('1/1/',YEAR({0})+1), '%m/%d/%Y') THEN {3} ";
        // The mirror of the year-end template: the lower bound is January 1 of the field's own
        // year and {2} marks the exclusive end, so {1} goes unused here.
        _sYearStartFiscalTemplate = "WHEN {0} >= STR_TO_DATE(CONCAT('1/1/',YEAR({0})), '%m/%d/%Y') AND {0} < STR_TO_DATE(CONCAT('{2}/',YEAR({0})), '%m/%d/%Y') THEN {3} ";
    }

    //----------------
    // STRING TO DATE
    //----------------
    //  Specify string to date syntax
    //  The value returned from this function replaces string date values within
    //  an expression and should use a formatstring to evaluate the date
    protected String StringToDate(String sISODateString)
    {
        // The input must already be in year-month-day form with dashes, because the pattern passed
        // to str_to_date is fixed to %Y-%m-%d. The value is placed inside single quotes without
        // any escaping.
        return StringStaticWrapper.Format("str_to_date('{0}','%Y-%m-%d')", sISODateString);
    }

    
    //---------------------
    // CREATE SUB INSTANCE
    //---------------------
    //  Create sub instance of this query type
    protected QueryBase CreateSubInstance()
    {
        // Returns a fresh QueryMySql, so any nested query built through this method uses the same
        // MySQL syntax.
        return new QueryMySql();
    }

    //-----------------------
    // ADD SERVER SIDE PAGING
    //-----------------------
    protected String AddServerSidePaging(String sDataCommand) 
    {
        //
        // AddServerSidePaging
        //
        // Appends a LIMIT clause for the requested rows and wraps the row count command
        //
        
        //
        // Local Variable Declarations
        //
        int iStartPos;
        system.Text.StringBuilder sbPaging = null;

        //
        // Verify Server Side Paging Is To Be Applied
        //
        if (!StringStaticWrapper.Equals(_eleDataLayer.get_Name(), "DataLayer"))
        {
            // Paging only applies when the data layer element is named exactly "DataLayer"; for
            // any other element the command and _sRowCountCommand are left untouched.
            return sDataCommand;
        }


        //
        // Verify Range
        //

        if (_iFirstRow == -1 || _iRowsToBuffer == -1 || _iLastRow == -1)
        {
            // A value of -1 in any of the three range fields turns paging off. The count command
            // is also cleared here, so no total-row query runs for an unpaged request.
            _sRowCountCommand = "";
            return sDataCommand;
        }


        //
        // Wrap Row Count Command
        //

        if (!StringStaticWrapper.IsNullOrEmpty(_sRowCountCommand)) 
        {
            // MySQL needs an alias on a derived table, hence `lgxRowCount`. An empty or null count
            // command is left as it is.
            _sRowCountCommand = StringStaticWrapper.Format("SELECT Count(*) As `TotalRowCount` FROM ({0}) `lgxRowCount`; ", _sRowCountCommand);
        }


        //
        // Calculate Start Row (LIMIT offsets are zero based)
        //

        if (_iFirstRow > 0)
        {
            // Rows are numbered from 1 but the LIMIT offset starts at 0. For example, _iFirstRow
            // 11 becomes offset 10, while 0 stays 0.
            iStartPos = _iFirstRow - 1;
        }
        else
        {
            iStartPos = _iFirstRow;
        }


        //
        // Add Limit Clause
        //

        sbPaging = new system.Text.StringBuilder();
        sbPaging.Append(sDataCommand);
        // The row count asked for is one more than _iRowsToBuffer. For example, first row 11 with
        // 10 rows to buffer appends " LIMIT 10, 11; ". _iLastRow is only tested for -1 and does
        // not affect the clause.
        sbPaging.Append(StringStaticWrapper.Format(" LIMIT {0}, {1}; ", Boxer.Box(iStartPos), Boxer.Box(_iRowsToBuffer + 1)));

        return ObjectStaticWrapper.toString(sbPaging);
    }
    //-----------------
    // ADD ROW NUMBER
    //-----------------
    protected void AddRowNumber()
    {
        //
        // Row numbers are not added for MySQL
        //
    }
    //---------------------
    // TIME PERIOD FORMULA
    //---------------------
    protected String TimePeriodFormula(String sFormattedDbField, String sTimePeriod)
    {		 		
        String sReturn;
        // Maps each supported period name to a case number. Any other name, including null, falls
        // to -1 and so reaches the default branch and throws. Matching is exact and
        // case-sensitive.
        switch ("Date".equals(sTimePeriod) ? 0 : "Month".equals(sTimePeriod) ? 6 : "Second".equals(sTimePeriod) ? 17 : "Year".equals(sTimePeriod) ? 4 : "Week".equals(sTimePeriod) ? 19 : "Hour".equals(sTimePeriod) ? 15 : "Quarter".equals(sTimePeriod) ? 9 : "Minute".equals(sTimePeriod) ? 16 : "MonthName".equals(sTimePeriod) ? 8 : "MonthAbbreviation".equals(sTimePeriod) ? 7 : "DayOfWeekAbbreviation".equals(sTimePeriod) ? 12 : "DayOfWeek".equals(sTimePeriod) ? 11 : "DayOfWeekName".equals(sTimePeriod) ? 13 : "DayOfYear".equals(sTimePeriod) ? 14 : "DayOfMonth".equals(sTimePeriod) ? 10 : "FirstDayOfMonth".equals(sTimePeriod) ? 1 : "LastDayOfMonth".equals(sTimePeriod) ? 18 : "FirstDayOfQuarter".equals(sTimePeriod) ? 3 : "LastDayOfQuarter".equals(sTimePeriod) ? 2 : "FirstDayOfYear".equals(sTimePeriod) ? 5 : "LastDayOfYear".equals(sTimePeriod) ? 22 : "FirstDayOfWeek".equals(sTimePeriod) ? 20 : "LastDayOfWeek".equals(sTimePeriod) ? 21 : "FirstHourOfDay".equals(sTimePeriod) ? 23 : "FiscalQuarter".equals(sTimePeriod) ? 24 : "FirstDayOfFiscalQuarter".equals(sTimePeriod) ? 25 : "LastDayOfFiscalQuarter".equals(sTimePeriod) ? 26 : -1)
        {
            case 0:
                sReturn = StringStaticWrapper.Format("DATE({0})", sFormattedDbField);
                break;

            case 17:
                // Second of the minute, 0 to 59
                sReturn = StringStaticWrapper.Format("SECOND({0})", sFormattedDbField);
                break;

            case 4:
                // The four digit year
                sReturn = StringStaticWrapper.Format("YEAR({0})", sFormattedDbField);
                break;

            case 16:
                // The minute of the hour, 0 to 59
                sReturn = StringStaticWrapper.Format("MINUTE({0})", sFormattedDbField);
                break;

            case 6:
                // Month of the year, 1 to 12
                sReturn = StringStaticWrapper.Format("MONTH({0})", sFormattedDbField);
                break;

            case 8:
                // Name of the month
                sReturn = StringStaticWrapper.Format("MONTHNAME({0})", sFormattedDbField);
                break;

            case 7:
                // First three letters of month name
                sReturn = StringStaticWrapper.Format("LEFT(MONTHNAME({0}), 3)", sFormattedDbField);
                break;

            case 11:
                // Index of weekday, 1 to 7
                sReturn = StringStaticWrapper.Format("DAYOFWEEK({0})", sFormattedDbField);
                break;

            case 13:
                // Name of weekday
                sReturn = StringStaticWrapper.Format("DAYNAME({0})", sFormattedDbField);
                break;

            case 12:
                // First three letters of weekday name
                sReturn = StringStaticWrapper.Format("LEFT(DAYNAME({0}),3)", sFormattedDbField);
                break;

            case 10:
                // Day of month, 1 to 31
                sReturn = StringStaticWrapper.Format("DAYOFMONTH({0})", sFormattedDbField);
                break;

            case 14:
                // Day of the year, 1 to 366
                sReturn = StringStaticWrapper.Format("DAYOFYEAR({0})", sFormattedDbField);
                break;

            case 15:
                // The hour of the day. 0 to 23
                sReturn = StringStaticWrapper.Format("HOUR({0})", sFormattedDbField);
                break;

            case 9:
                // The quarter of the year 1 to 4
                sReturn = StringStaticWrapper.Format("QUARTER({0})", sFormattedDbField);
                break;

            case 19:
                // Week of the year
                sReturn = StringStaticWrapper.Format("WEEK({0})", sFormattedDbField);
                break;

            case 1:
                // Returned the first day of the month.
                sReturn = StringStaticWrapper.Format("ADDDATE(LAST_DAY(SUBDATE({0}, INTERVAL 1 MONTH)),1)", sFormattedDbField);
                break;

            case 18:
                // Returned the last day of the month.
                sReturn = StringStaticWrapper.Format("LAST_DAY({0})", sFormattedDbField);
                break;

            case 3:
                // Returned the first day of the quarter.
                sReturn = StringStaticWrapper.Format("DATE(CONCAT(YEAR({0}),'-',CEIL(MONTH({0})/3)*3-2,'-1'))", sFormattedDbField);
                break;

            case 2:
                // Returned the last day of the quarter.
                sReturn = StringStaticWrapper.Format("MAKEDATE(YEAR({0}), 1) + INTERVAL QUARTER({0}) QUARTER - INTERVAL 1 DAY", sFormattedDbField);
                break;

            case 5:
                // First Day of the year
                sReturn = StringStaticWrapper.Format("MAKEDATE( EXTRACT(YEAR FROM {0}),1)", sFormattedDbField);
                break;

            case 22:
                // Last Day of the year
                sReturn = StringStaticWrapper.Format("DATE(CONCAT(YEAR({0}),'-12-31'))", sFormattedDbField);
                break;

            case 20:
                // first day of the week: back to the last _iFirstDayOfWeek on or before the field
                sReturn = StringStaticWrapper.Format("ADDDATE({0}, INTERVAL -MOD(DAYOFWEEK({0})+6-{1},7) DAY)", sFormattedDbField, Boxer.Box(_iFirstDayOfWeek));
                break;

            case 21:
                // last day of the week
                sReturn = StringStaticWrapper.Format("adddate({0}, INTERVAL 5-weekday({0}) DAY)", sFormattedDbField);
                break;

            case 23:
                // Get First hour of the day, same as date
                sReturn = StringStaticWrapper.Format("MAKEDATE(YEAR({0}), DAYOFYEAR({0}))", sFormattedDbField);
                break;

            case 24:

                // Fiscal Quarter
                if (StringStaticWrapper.op_Equality(_sFiscalYearStart, "1/1") == true)
                {
                    // A fiscal year starting on "1/1" lines up with calendar quarters, so plain
                    // QUARTER is used; any other start goes to FiscalCalculation.
                    sReturn = StringStaticWrapper.Format("QUARTER({0})", sFormattedDbField);
                }
                else 
                {
                    sReturn = FiscalCalculation(sTimePeriod, sFormattedDbField);
                }
                break;

            case 25:
            // first day of fiscal quarter

                if (StringStaticWrapper.op_Equality(_sFiscalYearStart, "1/1") == false)
                {
                    sReturn = FiscalCalculation(sTimePeriod, sFormattedDbField);
                }
                else 
                {
                    // With a calendar fiscal year, this uses the same first-day-of-quarter formula
                    // as case 3. The else branch gives the last-day formula from case 2.
                    if (StringStaticWrapper.Equals(sTimePeriod, "FirstDayOfFiscalQuarter"))
                    {
                        sReturn = StringStaticWrapper.Format("DATE(CONCAT(YEAR({0}),'-',CEIL(MONTH({0})/3)*3-2,'-1'))", sFormattedDbField);
                    }
                    else 
                    {
                        sReturn = StringStaticWrapper.Format("MAKEDATE(YEAR({0}), 1) + INTERVAL QUARTER({0}) QUARTER - INTERVAL 1 DAY", sFormattedDbField);
                    }
                }
                break;

            case 26:
            // last day of fiscal quarter

                if (StringStaticWrapper.op_Equality(_sFiscalYearStart, "1/1") == false)
                {
                    sReturn = FiscalCalculation(sTimePeriod, sFormattedDbField);
                }
                else 
                {
                    // For this case sTimePeriod is "LastDayOfFiscalQuarter", so with a "1/1" start
                    // the else branch runs and returns the calendar last day of the quarter.
                    if (StringStaticWrapper.Equals(sTimePeriod, "FirstDayOfFiscalQuarter"))
                    {
                        sReturn = StringStaticWrapper.Format("DATE(CONCAT(YEAR({0}),'-',CEIL(MONTH({0})/3)*3-2,'-1'))", sFormattedDbField);
                    }
                    else 
                    {
                        sReturn =  StringStaticWrapper.Format("MAKEDATE(YEAR({0}), 1) + INTERVAL QUARTER({0}) QUARTER - INTERVAL 1 DAY", sFormattedDbField);
                    }
                }
                break;

            default:

                // Throw an exception if the time period is not available.
                throw rethrow(ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("A TimePeriod value of {0} is not currently available.", sTimePeriod))));
        }

        return sReturn;
    }
    //-------------------------
    // FORMAT TIME PERIOD COMPARE
    //-------------------------
    protected String FormatTimePeriodCompare(String sTimePeriod, String sFormula, String sCompareValue)
    {
            if (StringStaticWrapper.op_Equality(sTimePeriod, "InWeek") == true)
            {
                // Holds when the formula's date falls within the seven days that start at the
                // compare value, counting both ends. DATEDIFF's result is the first argument minus
                // the second.
                return StringStaticWrapper.Format("DATEDIFF({0}, {1}) BETWEEN 0 AND 6", sFormula, sCompareValue);
            }
        return super.FormatTimePeriodCompare(sTimePeriod, sFormula, sCompareValue);
    }

    //-------------------
    // AGGREGATE FORMULA
    //-------------------
    protected String AggregateFormula(String sFunction, String sField, String sDbFieldType)
    {
            // The comparison lowers the case first, so "STDEV" or "StDev" also take the MySQL
            // path.
            if (!StringStaticWrapper.Equals(StringStaticWrapper.ToLower(sFunction), "stdev"))
            {
                return super.AggregateFormula(sFunction, sField, sDbFieldType);
            }
            else 
            {
                if (StringStaticWrapper.StartsWith(sField, "(") && StringStaticWrapper.EndsWith(sField, ")"))
                {
                    // Strips one outer pair of brackets before wrapping the field in stddev. For
                    // example, "(a+b)" becomes "a+b".
                    sField = StringStaticWrapper.Substring(sField, 1, StringStaticWrapper.get_Length(sField) - 2);
                }
                return StringStaticWrapper.Format("stddev({0})", sField);
        }
    }

    /**
     * Returns a fragment that starts with "inner join", so the caller must place it where a join
     * clause is valid. sSqlStatement becomes a derived table, and its distinct non-null crosstab
     * values are sorted ascending and cut to the first 99. The outer statement is then joined on
     * sTempAlias.<crosstab column>, so rows whose column values are outside that set are dropped.
     */
    protected String LimitPivotColumnsReturned(String sSqlStatement, String sTempAlias)
    {
        //
        // LimitPivotColumnsReturned
        //
        // Joins the statement to its first 99 distinct crosstab column values
        //

            //
            // Local Variable Declarations
            //

            String sAliasForLimit;
            String sAliasForJoin;
            system.Text.StringBuilder sb = null;

            //
            // Limit To Top N Categories Of Pivot
            //

            sAliasForLimit = WrapObjectName("lgxColumnLimit");
            sAliasForJoin = WrapObjectName("lgxJoinLimit");
            sb = new system.Text.StringBuilder();

            sb.AppendLine("inner join (");
            sb.AppendLine(StringStaticWrapper.Format("select {0}.{1} from (", sAliasForLimit, _sCrosstabColumn));
            sb.AppendLine(sSqlStatement);
            // GROUP BY on the single column works like DISTINCT. The ORDER BY makes the 99-value
            // cut repeatable rather than dependent on scan order.
            sb.AppendLine(StringStaticWrapper.Format(") {0} where {0}.{1} is not null group by {0}.{1} order by {0}.{1} limit 99", sAliasForLimit, _sCrosstabColumn));
            sb.AppendLine(StringStaticWrapper.Format(") {0} on {1}.{2} = {0}.{2} ", sAliasForJoin, sTempAlias, _sCrosstabColumn));

            return ObjectStaticWrapper.toString(sb);
    } 

    protected String StrToDateFormula(String sMonthDay, String sFormattedDbField)
    {
        // {1} is a month/day such as "7/1". It is joined to the field's year, giving "7/1/<year>",
        // which %m/%d/%Y reads as month 7, day 1 of that year.
        return StringStaticWrapper.Format("STR_TO_DATE(CONCAT('{1}/',YEAR({0})),'%m/%d/%Y')", sFormattedDbField, sMonthDay);
    }

    protected String StrToPrevDayFormula(String sMonthDay, String sFormattedDbField)
    {
        // Takes one second off midnight of that month/day, which gives the last second of the day
        // before.
        return StringStaticWrapper.Concat("DATE_ADD(", StrToDateFormula(sMonthDay, sFormattedDbField), ", INTERVAL -1 SECOND)");
    }

    //Writes the default fields, then raises the end-of-serialization event.
    private void writeObject(ObjectOutputStream stream)
    {
        try
        {
		    // Writes the normal serializable fields first, so the end-of-serialization event runs
		    // only after the object's state is in the stream.
		    stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream, typeClass != null?typeClass:(typeClass = Class.forName("FenreNor.ActiveSql.QueryMySql")));
        }
        catch(Throwable exception)
        {
            // Any failure, checked or not, passes through unchanged, because writeObject declares
            // no exceptions.
            throw rethrow(exception);
        }
    }
    //Constructor used by the type system.
    public QueryMySql(ITypeable typeable)
    {
         super(typeable);
    }

    //Rethrows the given exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast lets a checked exception leave without a throws clause. The method
        // never returns; the RuntimeException return type only lets callers write "throw
        // rethrow(...)" so that code paths end there.
        throw (T) thrown;
    }

    /**
     * Holds this type's reflection data: its name, base type, the one constructor and the ten
     * non-private methods. _GetType returns its single instance.
     */
    public static class __Attrib extends TypeInfo implements Cloneable
    {
        public static final QueryMySql.__Attrib _INSTANCE = new QueryMySql.__Attrib();
        public static final long versionSignature = 1355918497L;
        public void createTypeData()
        {
            addTypeData("FenreNor.ActiveSql.QueryMySql", "FenreNor", 1048576, null, null, null);
            addBaseType("FenreNor.ActiveSql.QueryBase");
        }
        public void createConstructorData()
        {
            // Registers one constructor whose parameter array holds a single null entry.
            this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {null}, null);
        }
        public void createReflectionCache()
        {
            this.InitReflectionCache(1, 0);
        }
        protected String[] GetNonPrivateMethodsNames()
        {
            // Each name's position here matches the last argument given to CreateMethodData for
            // that method, running from StringToDate at 0 to StrToPrevDayFormula at 9.
            return new String[]{"StringToDate", "CreateSubInstance", "AddServerSidePaging", "AddRowNumber", "TimePeriodFormula", "FormatTimePeriodCompare", "AggregateFormula", "LimitPivotColumnsReturned", "StrToDateFormula", "StrToPrevDayFormula"};
        }
        protected MethodData[] createMethodData(String methodName)
        {
            // Keys are compared in lower case with equals, so only a name that is already lower
            // case matches. Each match returns one MethodData, whose first ParameterInfo has no
            // name and gives the return type, followed by the named parameters in order.
            if (methodName.equals("addrownumber"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("AddRowNumber", "AddRowNumber", 196, 0, null, null, "", new ParameterInfo[]{null,}, null, 0, 0, 3)};
                }
                if (methodName.equals("addserversidepaging"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("AddServerSidePaging", "AddServerSidePaging", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0, null), createParameterInfo("sDataCommand", "System.String", 1, 0, null),}, null, 0, 0, 2)};
                }
                if (methodName.equals("aggregateformula"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("AggregateFormula", "AggregateFormula", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0, null), createParameterInfo("sFunction", "System.String", 1, 0, null), createParameterInfo("sField", "System.String", 2, 0, null), createParameterInfo("sDbFieldType", "System.String", 3, 0, null),}, null, 0, 0, 6)};
                }
                if (methodName.equals("createsubinstance"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("CreateSubInstance", "CreateSubInstance", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "FenreNor.ActiveSql.QueryBase", 0, 0, null),}, null, 0, 0, 1)};
                }
                if (methodName.equals("formattimeperiodcompare"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("FormatTimePeriodCompare", "FormatTimePeriodCompare", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0, null), createParameterInfo("sTimePeriod", "System.String", 1, 0, null), createParameterInfo("sFormula", "System.String", 2, 0, null), createParameterInfo("sCompareValue", "System.String", 3, 0, null),}, null, 0, 0, 5)};
                }
                if (methodName.equals("limitpivotcolumnsreturned"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("LimitPivotColumnsReturned", "LimitPivotColumnsReturned", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0, null), createParameterInfo("sSqlStatement", "System.String", 1, 0, null), createParameterInfo("sTempAlias", "System.String", 2, 0, null),}, null, 0, 0, 7)};
                }
                if (methodName.equals("stringtodate"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("StringToDate", "StringToDate", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0, null), createParameterInfo("sISODateString", "System.String", 1, 0, null),}, null, 0, 0, 0)};
                }
                if (methodName.equals("strtodateformula"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("StrToDateFormula", "StrToDateFormula", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0, null), createParameterInfo("sMonthDay", "System.String", 1, 0, null), createParameterInfo("sFormattedDbField", "System.String", 2, 0, null),}, null, 0, 0, 8)};
                }
                if (methodName.equals("strtoprevdayformula"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("StrToPrevDayFormula", "StrToPrevDayFormula", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0, null), createParameterInfo("sMonthDay", "System.String", 1, 0, null), createParameterInfo("sFormattedDbField", "System.String", 2, 0, null),}, null, 0, 0, 9)};
                }
                if (methodName.equals("timeperiodformula"))
                {
                    return new MethodData[]{TypeInfo.CreateMethodData("TimePeriodFormula", "TimePeriodFormula", 196, 0, null, null, "", new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0, null), createParameterInfo("sFormattedDbField", "System.String", 1, 0, null), createParameterInfo("sTimePeriod", "System.String", 2, 0, null),}, null, 0, 0, 4)};
                }
                // A name that matches none of the ten methods gets null rather than an empty
                // array.
                return null;
        }
    }
}
