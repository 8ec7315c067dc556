/*
 * Builds three farm report charts with MPAndroidChart: a herd-composition pie, a combined chart of
 * monthly milk production bars under a sales line, and a combined chart of monthly expenditure and
 * revenue lines. Each public entry point takes a month name and a year and writes a title into the
 * given TextView. It then calls r.herd, r.financial or r.production with keys such as "3-2021",
 * for each month from January up to the chosen one. Combined charts flow from the public method to
 * setData or setData2, then to the generate and value-builder methods, which bump checker or
 * checker2; checkAndSet then either hands the CombinedData to lChart or clears it.
 */
package com.sybelia.elunda.mobile.activities.reports;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.e_lunda.magicwand.e_lunda.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.sybelia.elunda.mobile.database.FinancialReportModel;
import com.sybelia.elunda.mobile.database.HerdCompReportModel;
import com.sybelia.elunda.mobile.database.ProductionReportModel;
import com.sybelia.elunda.mobile.presenter.FinancialChartsPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves as gesture and value-selection listener for the combined charts it
 * configures; the SeekBar callbacks have empty bodies.
 */
public class Chartdata implements
        OnChartGestureListener,
        OnChartValueSelectedListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Reassigned by combinedChart and chart2 before their data is built, because setData,
     * setData2, checkAndSet and the listener callbacks all work on this field; the last chart
     * configured is the one the callbacks read.
     */
    private CombinedChart lChart;
    /**
     * Every month lookup in this class goes through this one instance, created along with this
     * object.
     */
    private ReportsActivity r = new ReportsActivity();
    /**
     * Needed by ContextCompat.getColor when the line and bar data sets are coloured, so it must be
     * non-null before either combined chart is built.
     */
    private Context mcontext;




    /**
     * Only the context is kept.
     */
    public Chartdata(FinancialChartsPresenter financialnchartpresenter, Context context) {

       this.mcontext = context;



    }




    /**
     * Reads one month's herd counts and shows them as four pie slices; a missing record, or any
     * missing count, yields four zero slices with percent mode off.
     */
    public void loadPieChart(PieChart pieChart,String getMonthResult, String getYear,TextView textView){

        // The month is upper-cased for the title, e.g. "March" and "2021" give "...IN MARCH 2021";
        // a null month throws here.
        textView.setText("HERD COMPOSITION ON YOUR FARM IN "+getMonthResult.toUpperCase()+" "+getYear);
        int[] dY;
        // Placeholder only; every branch below assigns a fresh array before it is used.
        dY = new int[4];
        // Slice order; the count array, the colours and the legend all follow this index order.
        final String[] xData = {"Mature Cows", "Calves", "Heifers", "Bulls"};

        String mm = "";
        // Only exact capitalised English month names match; anything else leaves mm empty, so the
        // lookup key becomes just "-" plus the year.
        switch (getMonthResult) {
            case "February":
                mm = "2";
                break;
            case "January":
                mm = "1";
                break;
            case "March":
                mm = "3";
                break;
            case "April":
                mm = "4";
                break;
            case "May":
                mm = "5";
                break;
            case "June":
                mm = "6";
                break;
            case "July":
                mm = "7";
                break;
            case "August":
                mm = "8";
                break;
            case "September":
                mm = "9";
                break;
            case "October":
                mm = "10";
                break;

            case "November":
                mm = "11";
                break;

            case "December":
                mm = "12";
                break;
        }
        // No leading zero is added, e.g. "March" with "2021" gives the key "3-2021".
        HerdCompReportModel herdCompReportModel = r.herd(mm +"-"+ getYear);

        // With no record for the month, the final branch draws four zero slices.
        if(herdCompReportModel!=null){

            // All four counts must be present; if any one is null, the whole pie falls back to
            // zeros rather than drawing a partial herd.
            if(herdCompReportModel.getCalves()!=null&&herdCompReportModel.getBulls()!=null&&herdCompReportModel.getHeifers()!=null&&herdCompReportModel.getMaturecows()!=null) {
                int calves, bulls, heifers, matureCows;
                // "N/A" counts as 0; any other non-numeric text makes Integer.parseInt throw
                // NumberFormatException, which is not caught in this method.
                calves = herdCompReportModel.getCalves().equals("N/A") ? 0 : Integer.parseInt(herdCompReportModel.getCalves());
                bulls = herdCompReportModel.getBulls().equals("N/A") ? 0 : Integer.parseInt(herdCompReportModel.getBulls());
                heifers = herdCompReportModel.getHeifers().equals("N/A") ? 0 : Integer.parseInt(herdCompReportModel.getHeifers());
                matureCows = herdCompReportModel.getMaturecows().equals("N/A") ? 0 : Integer.parseInt(herdCompReportModel.getMaturecows());

                // Same order as xData: mature cows, calves, heifers, bulls.
                dY = new int[]{matureCows, calves, heifers, bulls};

                //Chart ChartGesture list
                pieChart.setOnChartGestureListener(Chartdata.this);
                pieChart.setContentDescription("HERD COMPOSITION");
                //Chart animation
                pieChart.setUsePercentValues(true);
                // With percent values on, each slice shows its share of the total, e.g. counts 30,
                // 10, 5, 5 show as 60, 20, 10 and 10 percent.
                pieChart.setDrawEntryLabels(true);
                pieChart.setEntryLabelColor(Color.BLACK);
                // Spins over 5000 ms from angle 0 to -90 with ease-in-out.
                pieChart.spin(5000, 0, -90, Easing.EasingOption.EaseInOutQuad);
                //Rotation of pie
                pieChart.setRotationAngle(0);
                // Rotation stays enabled so the user can turn the pie after the spin.
                pieChart.setRotationEnabled(true);
                //Log selected values
                pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {

                        if (e == null)
                            return;
                        // For a pie highlight, getX holds the slice index 0 to 3, which picks the
                        // label out of xData; the value is logged with a percent sign.
                        Log.i("SingleTap", xData[((int) h.getX())] + " = " + e.getY() + "%");

                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });

                // Data goes in after the listeners and styling; the legend position is set
                // afterwards because addPieChartData replaces the legend entries.
                addPieChartData(pieChart, dY, xData);

                Legend l = pieChart.getLegend();
                l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
                l.setXEntrySpace(7);
                l.setYEntrySpace(5);
            }else{
                // All-zero slices; percent mode is turned off so the raw zeros show rather than
                // shares of a zero total.
                dY = new int[]{0, 0, 0, 0};
                addPieChartData(pieChart, dY, xData);
                pieChart.setUsePercentValues(false);
                pieChart.setContentDescription("HERD COMPOSITION");
            }
        }else{
            // Same fallback as above, for a month with no record at all.
            dY = new int[]{0, 0, 0, 0};
            addPieChartData(pieChart, dY, xData);
            pieChart.setUsePercentValues(false);
            pieChart.setContentDescription("HERD COMPOSITION");
        }
    }

    //Populate piechart with data
    private void addPieChartData(PieChart pieChart, int[] dY, String[] xData) {

        // One PieEntry per count, labelled from xData at the same index and carrying that index as
        // its data object; dY longer than xData would index past the end.
        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();

        for (int i = 0; i < dY.length; i++)
            yVals.add(new PieEntry(dY[i], xData[i], i));

        ArrayList<String> xVals = new ArrayList<String>();

        Collections.addAll(xVals, xData);

        // Slices are 3 px apart and move out 5 px when selected.
        PieDataSet pieDataSet = new PieDataSet(yVals, "Herd composition");
        pieDataSet.setSliceSpace(3);
        pieDataSet.setSelectionShift(5);
        pieDataSet.setValueFormatter(new ValueFormatterPieChart());
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLinePart1Length(0.2f);
        pieDataSet.setValueLinePart2Length(0.4f);

        //Pie legend styling-Colours
        int[] dclrs = {Color.rgb(0, 255, 0), Color.rgb(255, 192, 0), Color.rgb(0, 192, 255), Color.rgb(255, 255, 0)};
        // Colours in slice order: green for mature cows, orange for calves, sky blue for heifers,
        // yellow for bulls.
        ArrayList<Integer> colors = new ArrayList<>();
        for (int dataColors : dclrs) {
            colors.add(dataColors);
        }
        pieDataSet.setColors(colors);

        ///Customize Legend data
        Legend legend = pieChart.getLegend();
        legend.setEnabled(true);
        List<LegendEntry> legendEntries = new ArrayList<>();

        // colors.get(i) assumes no more labels than the four colours; a fifth label would throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < xData.length; i++) {
            LegendEntry entry = new LegendEntry();
            entry.formColor = colors.get(i);
            entry.label = xData[i];
            legendEntries.add(entry);
        }
        // Custom entries replace the legend built from the data, so all four labels and colours
        // show even when every count is zero.
        legend.setCustom(legendEntries);

        PieData data = new PieData(pieDataSet);
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);
        // Clears any highlight left over from earlier data before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }



    /**
     * Builds the production-and-sales chart for January through the given month; data is set
     * first, then the legend, axes and gestures.
     */
    public void combinedChart(CombinedChart combinedChart,String getMonthResult, String getYear,TextView textView) {
        // Must come before setData, which reads lChart for the x-axis maximum and in checkAndSet.
        lChart = combinedChart;
        lChart.setOnChartGestureListener(this);
        lChart.setOnChartValueSelectedListener(this);
        lChart.setDrawGridBackground(false);

        textView.setText("MILK PRODUCTION AND SALES ON YOUR FARM BY "+getMonthResult+" "+getYear);


        // draw bars behind lines
        lChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.LINE
        });


        // setData runs generateProductionData, which disables the legend; the legend is re-enabled
        // just below, so moving this call after that block would leave it hidden.
        setData(combinedChart,getMonthResult,getYear);//Populate chart with data models

        // Legend Input
        Legend l = lChart.getLegend();
        l.setEnabled(true);
        l.setForm(Legend.LegendForm.LINE);
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        lChart.setContentDescription("Line Chart");
        // Shown when checkAndSet clears the chart because no month produced a record.
        lChart.setNoDataText("No milk records from your farm, try syncing again!");
        lChart.getDescription().setText("Months of the Year");
        lChart.getDescription().setTextColor(Color.BLACK);
        lChart.getDescription().setTextSize(10);

        lChart.setTouchEnabled(true);
        // Draws the data in from left to right over 2500 ms.
        lChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

        // enable scaling and dragging
        lChart.setDragEnabled(true);
        lChart.setScaleEnabled(true);

        // Chart inputs on X axis
        XAxis xAxis_Line = lChart.getXAxis();
        xAxis_Line.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis_Line.setGranularity(1f);
        // January sits at x 0; starting half a slot earlier keeps the first 0.9-wide bar fully
        // inside the axis.
        xAxis_Line.setAxisMinimum(-0.5f);

        // Chart inputs on Y axis
        YAxis leftAxis = lChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinValue(-0.5f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = lChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // The right axis carries the production bars and starts at zero.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(true);
        // Redraws with the data and all the axis settings applied.
        lChart.invalidate();
    }

    //Set X-axis-values
    private ArrayList<String> setXAxisValues() {
        // Twelve labels indexed 0 to 11, matching the x position month minus one used by the value
        // builders.
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("JAN");
        xVals.add("FEB");
        xVals.add("MAR");
        xVals.add("APR");
        xVals.add("MAY");
        xVals.add("JUN");
        xVals.add("JUL");
        xVals.add("AUG");
        xVals.add("SEP");
        xVals.add("OCT");
        xVals.add("NOV");
        xVals.add("DEC");
        return xVals;
    }

    //SalesChart

        private LineData generateSalesData(String getYear,String getMonthResult) {


        // Starts empty; the sales set is added only when at least one month produced a point.
        LineData d = new LineData();

        // Points for January to the chosen month, at x positions 0 onward.
        ArrayList<Entry> yVals_sales = setYAxisValuesSales(getYear,getMonthResult);
        // Reading the colour resource needs mcontext.
        int colorSales = ContextCompat.getColor(mcontext, R.color.light_green);

        LineDataSet set = new LineDataSet(yVals_sales, "sales(shs)/month");
        set.setDrawValues(false);       //Do not show values in point
        set.setColor(colorSales);             //Line color
        set.setCircleColor(colorSales);       //Point color
        set.setLineWidth(3f);           //How thick the line is
        set.setCircleRadius(5f);        //Radius of the point
        set.setDrawCircleHole(true);
        set.setDrawFilled(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // Sales use the left axis, while production bars use the right axis.
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        // With no points the method returns null, so the combined data receives no line data and
        // checker is not raised by sales.
        if (!yVals_sales.isEmpty()) {
            d.addDataSet(set);
            // Counts the calls that produced sales points or production records. checkAndSet
            // only hands data to the chart when this is above zero; otherwise it clears the chart
            // so the no-data text shows.
            checker++;
        }else{
            return  null;
        }

        // Holds the single sales line.
        return d;
    }

    //Production chart

    private BarData generateProductionData(CombinedChart combinedChart,String getYear,String getMonthResult) {


        // Bars for January to the chosen month; production records found here raise checker.
        ArrayList<BarEntry> yValues = setYAxisValuesProduction(getYear,getMonthResult);

        BarDataSet set = new BarDataSet(yValues, "production(ltrs)/month");
        // Bars use the right axis so litres and shillings scale separately.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setValueFormatter(new ValueFormatterLitres());
        set.setDrawIcons(false);

        // Reading the colour resource needs mcontext.
        int colorProductions = ContextCompat.getColor(mcontext, R.color.light_blue);
            set.setColors(new int[]{colorProductions
        });

        // hide the legend as only one dataSet
        Legend legend = combinedChart.getLegend();
        // combinedChart turns the legend back on after setData returns.
        legend.setEnabled(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        // A single bar data set, wrapped in the list the BarData constructor takes.
        BarData barData = new BarData(dataSets);

        // set font for y values display
        barData.setValueTextSize(10f);
        // Each bar takes 0.9 of a one-unit month slot, leaving a 0.1 gap between months.
        barData.setBarWidth(0.90f);
        return barData;
    }



    //Sales Block ..
    private ArrayList<Entry> setYAxisValuesSales(String getYear,String getMonthResult) {
        // j is the x position, one behind the month number: month 1 goes to x 0.
        int j=0;
        // The month name is turned into a number by r.monthToNumber; Integer.parseInt throws if
        // the result is not numeric.
        int mm = Integer.parseInt(r.monthToNumber(getMonthResult));

        ArrayList<Entry> yVals_sales = new ArrayList<>();
        // E.g. "March" loops i = 1 to 3, looking up "1-2021", "2-2021" and "3-2021".
        for (int i = 1; i <=mm; i++) {
            String var = String.valueOf(i)+"-"+getYear;

            FinancialReportModel fr = r.financial(var);
            // A month with no record adds no point, but j still advances, so later months keep
            // their x positions.
            if(fr!=null)

                try {
                    // A null or "N/A" revenue becomes a zero point.
                    if(fr.getRevenue()!=null && !fr.getRevenue().equals("N/A")) {
                        // If the revenue text will not parse, the exception is swallowed and that
                        // month adds no point.
                        yVals_sales.add(new Entry(j, Float.parseFloat(fr.getRevenue())));
                    }else{
                            yVals_sales.add(new Entry(j, 0));

                    }

                }catch (Exception e){

                }
            // Runs for every month, found or not.
            j++;
        }
        // The list may be empty, which generateSalesData treats as no sales data.
        return yVals_sales;
    }



    //Production Block ..
    private ArrayList<BarEntry> setYAxisValuesProduction(String getYear,String getMonthResult) {
        // Same x-position rule as the sales builder: month 1 is at x 0.
        int j=0;
        // Parsed from r.monthToNumber, as in the sales builder.
        int mm = Integer.parseInt(r.monthToNumber(getMonthResult));

        ArrayList<BarEntry> yVals_productions = new ArrayList<>();
        // Covers January to the chosen month.
        for (int i = 1; i <= mm; i++) {

            String  var = String.valueOf(i)+"-"+getYear;
            // Looked up with keys such as "3-2021".
            ProductionReportModel pr = r.production(var);
            try {
                if (pr != null) {
                    // Counts every record found, including one whose litres are "N/A", so such a
                    // month still lets checkAndSet show the chart.
                    checker++;
                    // Only a present, non-"N/A" value is parsed into a bar height.
                    if(pr.getLitresmilked()!=null && !pr.getLitresmilked().equals("N/A")) {
                        yVals_productions.add(new BarEntry(j, Float.parseFloat(pr.getLitresmilked())));
                    }else{
                        // For year "2018", a missing value adds no bar; for other years it adds a
                        // zero-height bar.
                        if(!getYear.equals("2018"))
                             yVals_productions.add(new BarEntry(j, 0));
                       }
                } else {
                    // A month with no record follows the same 2018 rule.
                    if(!getYear.equals("2018"))
                        yVals_productions.add(new BarEntry(j, 0));
                }
            } catch (Exception e) {
                // A parse failure also follows the same 2018 rule, adding a zero bar for other
                // years.
                if(!getYear.equals("2018"))
                    yVals_productions.add(new BarEntry(j, 0));
            }
            // Advances for every month so bars keep their month positions.
            j++;
        }


        // The list may be empty, giving a bar data set with no entries.
        return yVals_productions;
    }


    /**
     * Fills the production chart: resets checker, adds sales then production, fixes the x range,
     * then sets or clears the chart.
     */
    private void setData(CombinedChart combinedChart,String getMonthResult, String getYear) {

        // Labels used by the x-axis formatter below.
        final ArrayList<String> xVals = setXAxisValues();//Fetch names of Xvalues
        CombinedData data = new CombinedData();
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setAxisLineColor(Color.BLACK);
        // The x value is cast to int and taken modulo 12, e.g. 2.0 gives "MAR" and 13 gives "FEB".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xVals.get((int) value % xVals.size());
            }
        });
        // The data is still empty here; the maximum is set again once both data sets are added.
        lChart.getXAxis().setAxisMaximum(data.getXMax() + 0.25f);
        // Reset before the generate calls, since both of them increment checker.
        checker = 0;
        //Set inflow data, ref this.generateSalesData(data model)
        data.setData(generateSalesData(getYear,getMonthResult));
        //Set production data, ref this.generateProductionData(data model)
        data.setData(generateProductionData(combinedChart,getYear,getMonthResult));
        //set maximum value in x-axis, both sales & production taken into consideration
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
        // Passes the count just gathered, which decides between setting data and clearing the
        // chart.
        checkAndSet(data,checker);

    }


    /**
     * Both counters are fields, reset at the start of each setData call.
     */
    private int checker = 0;
    /**
     * Raised only by generateTtExpenditureData and reset by setData2.
     */
    private int checker2 = 0;

    //FinancialChart 2

    public void chart2(CombinedChart combinedChart,String getMonthResult, String getYear,TextView textView) {
        // Must come before setData2, which reads lChart.
        lChart = combinedChart;
        lChart.setOnChartGestureListener(this);
        lChart.setOnChartValueSelectedListener(this);
        lChart.setDrawGridBackground(false);
        textView.setText("TOTAL EXPENDITURE VS REVENUE FOR "+getMonthResult+" "+getYear);


        // Draw order for the expenditure and revenue lines.
        lChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.LINE
        });


        // Fills the chart before the legend and axes are styled; no legend is disabled on this
        // path.
        setData2(combinedChart,getMonthResult,getYear);//Populate chart with data models

        // Legend inputs
        Legend l = lChart.getLegend();
        l.setEnabled(true);
        l.setForm(Legend.LegendForm.LINE);
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        lChart.setContentDescription("Line Chart");
        // Shown when checkAndSet clears the chart because both lines are empty.
        lChart.setNoDataText("No milk records from your farm, try syncing again!");
        lChart.getDescription().setText("Months of the Year");
        lChart.getDescription().setTextColor(Color.BLACK);
        lChart.getDescription().setTextSize(10);

        lChart.setTouchEnabled(true);
        // Draws the lines in from left to right over 2500 ms.
        lChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

        // enable scaling and dragging
        lChart.setDragEnabled(true);
        lChart.setScaleEnabled(true);

        // Chart inputs on X axis
        XAxis xAxis_Line = lChart.getXAxis();
        xAxis_Line.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis_Line.setGranularity(1f);
        // Starts half a slot before January at x 0.
        xAxis_Line.setAxisMinimum(-0.5f);

        // Chart inputs on Y axis
        YAxis leftAxis = lChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinValue(-0.5f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);


        YAxis rightAxis = lChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // The right axis starts at zero.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(true);
        // Redraws with the data and axis settings applied.
        lChart.invalidate();
    }


    //LineData values .. Expenditure Block ..
    private ArrayList<Entry> setYAxisValuesTtCosts(String getYear,String getMonthResult) {
        // Same month loop as the sales builder, reading operating costs.
        int j=0;
        int mm = Integer.parseInt(r.monthToNumber(getMonthResult));

        ArrayList<Entry> yValues = new ArrayList<>();
        // Covers January to the chosen month.
        for (int i = 1; i <= mm; i++) {
            String  var = String.valueOf(i)+"-"+getYear;
            FinancialReportModel fr = r.financial(var);
            if(fr!=null)

                try {
                    // A null or "N/A" cost gives a zero point; BarEntry objects are held as Entry
                    // because BarEntry extends Entry.
                    if(fr.getOperatingcosts()!=null && !fr.getOperatingcosts().equals("N/A")) {
                        yValues.add(new BarEntry(j, Float.parseFloat(fr.getOperatingcosts())));
                    }else{
                        yValues.add(new BarEntry(j, 0));
                    }
                }catch (Exception e){
                }
            // Advances for every month, so a missing month leaves a gap without shifting later
            // points.
            j++;
        }
        return yValues;
    }

    //Expenditures Block
    private LineData generateTtExpenditureData(String getYear,String getMonthResult) {
        // Holds both lines, or nothing if neither has points.
        LineData d = new LineData();

        int colorTotal = ContextCompat.getColor(mcontext, R.color.faint_brown);
        int colorSales = ContextCompat.getColor(mcontext, R.color.light_green);
        int colorActualCosts = ContextCompat.getColor(mcontext, R.color.my_orange);
        int colorProductions = ContextCompat.getColor(mcontext, R.color.light_blue);

        //Actual costs

        ArrayList<Entry> yValues = setYAxisValuesTtCosts(getYear,getMonthResult);

        // Expenditure line on the left axis.
        LineDataSet set = new LineDataSet(yValues, "expenditure(shs)/month");
        set.setDrawValues(false);
        set.setColor(colorActualCosts);             //Line color
        set.setCircleColor(colorActualCosts);       //Point color
        set.setLineWidth(3f);           //How thick the line is
        set.setCircleRadius(5f);        //Radius of the point
        set.setDrawCircleHole(true);
        set.setDrawFilled(false);
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(10.0f);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);         //Set cubic graph line
        set.setValueFormatter(new ValueFormatterShillings());
        set.setAxisDependency(YAxis.AxisDependency.LEFT);


//Total Revenue Block ..

        ArrayList<Entry> yValuesRevenue = setYAxisValuesRevenue(getYear,getMonthResult);

        // Revenue line, also on the left axis, so both are read against one scale.
        LineDataSet setRevenue = new LineDataSet(yValuesRevenue, "revenue(shs)/month");
        setRevenue.setDrawValues(false);       //Do not show values in point
        setRevenue.setColor(colorTotal);             //Line color
        setRevenue.setCircleColor(colorTotal);       //Point color
        setRevenue.setLineWidth(3f);           //How thick the line is
        setRevenue.setCircleRadius(5f);        //Radius of the point
        setRevenue.setDrawCircleHole(true);
        setRevenue.setDrawFilled(false);
        setRevenue.setValueTextColor(Color.BLACK);
        setRevenue.setValueTextSize(10.0f);
        setRevenue.setMode(LineDataSet.Mode.CUBIC_BEZIER);         //Set cubic graph line
        setRevenue.setValueFormatter(new ValueFormatterShillings());
        setRevenue.setAxisDependency(YAxis.AxisDependency.LEFT);

        // If either list has points, both sets are added, even if one is empty; if both are empty,
        // null is returned and checker2 stays at zero.
        if ( !yValuesRevenue.isEmpty() || !yValues.isEmpty()) {
            d.addDataSet(setRevenue);
            d.addDataSet(set);
            checker2++;
        }else{
            return null;
        }

        // Revenue is added before expenditure.
        return d;
    }




    //LineData values .. Revenue Block ..
    private ArrayList<Entry> setYAxisValuesRevenue(String getYear,String getMonthResult) {
        // Same loop and rules as setYAxisValuesSales.
        int j=0;
        int mm = Integer.parseInt(r.monthToNumber(getMonthResult));

        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 1; i <= mm; i++) {
            String var = String.valueOf(i)+"-"+getYear;
            FinancialReportModel fr = r.financial(var);
            // A missing record adds no point; j still advances.
            if(fr!=null)

                try {
                    // A null or "N/A" revenue gives a zero point; a parse failure adds nothing.
                    if(fr.getRevenue()!=null && !fr.getRevenue().equals("N/A")) {
                        yValues.add(new BarEntry(j, Float.parseFloat(fr.getRevenue())));
                    }else{
                        yValues.add(new BarEntry(j, 0));
                    }

                }catch (Exception e){

                }
            j++;
        }

        return yValues;
    }

    /**
     * Fills the expenditure chart the same way setData does, with checker2 in place of checker.
     */
    private void setData2(CombinedChart c,String getMonthResult, String getYear) {

        final ArrayList<String> xVals = setXAxisValues();//Fetch names of Xvalues
        CombinedData data = new CombinedData();
        XAxis xAxis = c.getXAxis();
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same label rule: the value cast to int, modulo 12.
                return xVals.get((int) value % xVals.size());
            }
        });
        // Runs on empty data; reset below once lines are added.
        lChart.getXAxis().setAxisMaximum(data.getXMax() + 0.25f);

        // Reset before generateTtExpenditureData, which may raise it.
        checker2 = 0;
        //Set expenditure and revenue data, ref this.generateTtExpenditureData(data model)
        data.setData(generateTtExpenditureData(getYear,getMonthResult));

        //set maximum value in x-axis from the data
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);

            // Decides between setting the data and clearing the chart.
            checkAndSet(data,checker2);
    }



    /**
     * The parameter shadows the checker field; each caller passes its own counter.
     */
    private void checkAndSet(CombinedData data,int checker) {



        try {

            // A count of zero means no month produced data for this chart.
            if (checker > 0) {

                // Hands the combined data to whichever chart lChart holds.
                lChart.setData(data);
            } else {

                // Clearing leaves the chart empty, so its no-data text shows.
                lChart.clear();

            }

        } catch (Exception e) {

            // Any exception while setting data also leaves the chart cleared.
            lChart.clear();
        }
    }



    // OnChartGestureListener
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        // Logs the touch point at the start of a gesture.
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }




    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // After a drag, zoom or fling, any highlight is cleared; a single tap keeps its highlight.
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            lChart.highlightValues(null);
    }





    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    // OnChartValueSelectedListener
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // Logs the selected entry and the visible x range and chart bounds.
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + lChart.getLowestVisibleX() + ", high: " + lChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + lChart.getXChartMin() + ", xmax: " + lChart.getXChartMax() + ", ymin: " + lChart.getYChartMin() + ", ymax: " + lChart.getYChartMax());

        if (e == null)
            return;
        // Pixel position of the entry against the left axis.
        MPPointF p = lChart.getPosition(e, YAxis.AxisDependency.LEFT);
        Log.i("position", p.toString());
        Log.i("x-index",
                "low: " + lChart.getLowestVisibleX() + ", high: " + lChart.getHighestVisibleX());
        // Returns the pooled point; p must not be used after this.
        MPPointF.recycleInstance(p);
    }

    @Override
    public void onNothingSelected() {
        // Logs when a tap selects nothing.
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * The SeekBar callbacks take no action.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
