package com.Quatero.ChessClock.Free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint.Align;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Collects each player's move times and builds the chart and summary intents. Raw times are kept
 * undivided and are divided by timeDivisor only for display.
 */
public final class GameStatistics 
{
	/**
	 * Stays 1 until computeAverages picks a unit; timeUnit is null until then, so every builder
	 * calls computeAverages before using either.
	 */
	private double timeDivisor = 1.0f;
	private double moveCount = 0;
	/**
	 * Index 0 holds the extreme over both players, 1 player 1 and 2 player 2. A fastestTimes value
	 * of 0 means no value yet.
	 */
	private double[] slowestTimes = new double[3];
	private double[] fastestTimes = new double[3];
	private double player1Total = 0;
	private double player2Total = 0;
	private double maxTime = 0;
	private double minTime = 0;
	private double player1Average = 0;
	private double player2Average = 0;
	private boolean pendingMove = false;
	private boolean canBuy = false;
	private String timeUnit;
	private String[] buyOptions = new String[3];
	private Context context;
	/**
	 * Lists of Double, one entry per move, where a pending time can extend the last entry.
	 */
	private ArrayList player1Moves = new ArrayList();
	private ArrayList player2Moves = new ArrayList();
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Constructor
	 *	-	PARÁMETROS	-	Context - Contexto de la aplicación. 
	 *	-					boolean - Indicador que se pasa al generar los gráficos.
	 */
	public GameStatistics(Context context, boolean canBuy)
	{
		this.context = context;
		this.canBuy = canBuy;
		this.buyOptions[0] = context.getString(R.string.NEED_TO_BUY);
		this.buyOptions[1] = context.getString(R.string.BUY_YES);
		this.buyOptions[2] = context.getString(R.string.BUY_NO);
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Genera un gráfico de líneas con los tiempos de movimientos. 
	 *	-	PARÁMETROS	-	Array String con los nombres de los jugadores.
	 *	-	RETORNOS	-	Intent con el resultado.
	 */
	public final Intent lineChart(String[] playerNames)
	{	
		//En un gráfico de líneas se mide el número de movimientos como la mitad
		//del total de veces que reciben tiempo ambos jugadores.
		this.moveCount = Math.floor((player1Moves.size() + player2Moves.size()) / 2);
		// moveCount above uses integer division, so 5 and 4 entries give 9/2 = 4 and floor changes
		// nothing. computeAverages must run before updateMaxMin, which divides by the timeDivisor
		// it picks.
		computeAverages();
		updateMaxMin();
		
		//Creo los datos del gráfico
	    XYSeries player1ChartSeries = new XYSeries(playerNames[0]);
	    XYSeries player2ChartSeries = new XYSeries(playerNames[1]);
	    // Both lists need at least moveCount entries, or get(i) throws.
	    for(int i = 0; i < moveCount; i++)
	    {
	    	player1ChartSeries.add(i+1, ((Double) player1Moves.get(i)).doubleValue() / timeDivisor);
	    	player2ChartSeries.add(i+1, ((Double) player2Moves.get(i)).doubleValue() / timeDivisor);
	    } 
	    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	    dataset.addSeries(player1ChartSeries);
	    dataset.addSeries(player2ChartSeries);

	    //Creo el renderer del gráfico
	    XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
	    
	    //Creo l renderer para cada jugador
	    XYSeriesRenderer player1Renderer = new XYSeriesRenderer();
	    XYSeriesRenderer player2Renderer = new XYSeriesRenderer();
	    multipleRenderer.addSeriesRenderer(player1Renderer);
	    multipleRenderer.addSeriesRenderer(player2Renderer);
	    multipleRenderer.setChartTitle(context.getString(R.string.CHART_LINES));
	    multipleRenderer.setXTitle(context.getString(R.string.CANADIAN_MOVES));
	    multipleRenderer.setYTitle(context.getString(R.string.TIME_IN_) + timeUnit);
  
	    //Configuro el gráfico
	    multipleRenderer.m();
	    multipleRenderer.y();
	    multipleRenderer.setXLabelsAlign(Align.RIGHT);
	    multipleRenderer.setYLabelsAlign(Align.RIGHT);
	    multipleRenderer.setXAxisMin(0.0);
	    // X runs from 0 to moveCount + 1, leaving one step of margin around points 1 to moveCount.
	    multipleRenderer.setXAxisMax(this.moveCount + 1);
	    multipleRenderer.L();
	    multipleRenderer.setYAxisMax(this.maxTime + this.minTime, 0);
      
	    //Configuro el renderer de jugador 1
	    player1Renderer.setColor(Color.CYAN);
	    player1Renderer.setPointStyle(PointStyle.SQUARE);
	    player1Renderer.p();
	    
	    //Configuro el renderer de jugador 2
	    player2Renderer.setColor(Color.YELLOW);
	    player2Renderer.setPointStyle(PointStyle.DIAMOND);
	    player2Renderer.p();	    
	    
	    //Creo el intent de retorno
	    return ChartFactory.getLineChartIntent(context, dataset, multipleRenderer, context.getString(R.string.app_name), canBuy, buyOptions);
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Genera un gráfico de barras con la media de los tiempos de cada  
	 *	-					jugador durante la partida. 
	 *	-	PARÁMETROS	-	Array String con los nombres de los jugadores.
	 *	-	RETORNOS	-	Intent con el resultado.
	 */
	public final Intent barChart(String[] playerNames)
	{
		//En un gráfico de barras se mide el número de movimientos como la mitad
		//del total de veces que reciben tiempo ambos jugadores. Si esta cifra acaba siendo
		//0, entonces se pondra a 1.
		this.moveCount = Math.floor((player1Moves.size() + player2Moves.size()) / 2);
		// Forcing 1 keeps computeAverages from dividing by zero when no move was recorded.
		if(this.moveCount == 0)
			this.moveCount = 1;
		computeAverages();
		
		//En el gráfico de barras se muestra el tiempo medio empleado por cada jugador.
	    CategorySeries player1ChartSeries = new CategorySeries(playerNames[0]);
	    CategorySeries player2ChartSeries = new CategorySeries(playerNames[1]);
	    DecimalFormatSymbols decimfs = new DecimalFormatSymbols(Locale.ENGLISH);
	    // Locale.ENGLISH fixes the decimal separator to '.', so Double.valueOf can parse the text.
	    // For example, 0.5 formats as ".50", which still parses.
	    DecimalFormat formatDecimal = new DecimalFormat("###.00", decimfs);
	    // The zeros on each side make the average the middle of three values. The X range 1.5 to
	    // 2.5 set below frames only that value.
	    player1ChartSeries.add(0.0);
	    player2ChartSeries.add(0.0);
	    player1ChartSeries.add(Double.valueOf(formatDecimal.format(this.player1Average / this.timeDivisor)));
	    player2ChartSeries.add(Double.valueOf(formatDecimal.format(this.player2Average / this.timeDivisor)));
	    player1ChartSeries.add(0.0);
	    player2ChartSeries.add(0.0);
	    
	    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	    dataset.addSeries(player1ChartSeries.toXYSeries());
	    dataset.addSeries(player2ChartSeries.toXYSeries());

	    //Creo el renderer del gráfico
	    XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
	    
	    //Creo l renderer para cada jugador
	    XYSeriesRenderer player1Renderer = new XYSeriesRenderer();
	    XYSeriesRenderer player2Renderer  = new XYSeriesRenderer();
	    multipleRenderer.addSeriesRenderer(player1Renderer);
	    multipleRenderer.addSeriesRenderer(player2Renderer);
	    multipleRenderer.setChartTitle(context.getString(R.string.CHART_BARS));
	    multipleRenderer.setYTitle(context.getString(R.string.TIME_IN_) + timeUnit);
	  
	    //Configuro el gráfico
	    multipleRenderer.m();
	    multipleRenderer.y();
	    multipleRenderer.setXLabelsAlign(Align.RIGHT);
	    multipleRenderer.setYLabelsAlign(Align.RIGHT);
	    multipleRenderer.setXAxisMin(1.5);
	    multipleRenderer.setXAxisMax(2.5);
	    
	    multipleRenderer.L();
	    multipleRenderer.U();
	    multipleRenderer.C();
      
	    //Configuro el renderer de jugador 1
	    player1Renderer.setColor(Color.CYAN);
	    player1Renderer.c();
	    
	    //Configuro el renderer de jugador 2
	    player2Renderer.setColor(Color.YELLOW);
	    player2Renderer.c();	   

	    //Creo el intent de retorno
	    return ChartFactory.getBarChartIntent(context, dataset, multipleRenderer, BarChart.Type.DEFAULT, "", canBuy, buyOptions);
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Genera una actividad con estadisticas generales de la partida. 
	 *	-	PARÁMETROS	-	Array String con los nombres de los jugadores.
	 *	-	RETORNOS	-	Intent con la actividad creada.
	 */
	public final Intent summary(String[] playerNames)
	{
		//En el resumen se mide el número de movimientos como la mitad del total
		//de veces que reciben tiempo ambos jugadores. Si esta cifra acaba siendo
		//0, entonces se pondra a 1.
		this.moveCount = Math.floor((player1Moves.size() + player2Moves.size()) / 2);
		if(this.moveCount == 0)
			this.moveCount = 1;
		computeAverages();
		updateMaxMin();
		
	    DecimalFormatSymbols decimfs = new DecimalFormatSymbols(Locale.ENGLISH);
	    DecimalFormat formatDecimal = new DecimalFormat("###.00", decimfs);
	    
	    // Every extra is a String except "names", which is the array as passed.
	    Intent summaryIntent = new Intent(this.context, SummaryActivity.class);
	    	    
	    summaryIntent.putExtra("names", playerNames);
	    summaryIntent.putExtra("player1Average", 
	    						String.valueOf(formatDecimal.format(this.player1Average / this.timeDivisor)));
	    summaryIntent.putExtra("player2Average", 
	    						String.valueOf(formatDecimal.format(this.player2Average / this.timeDivisor)));
	    summaryIntent.putExtra("player1Moves", String.valueOf(this.player1Moves.size()));
	    summaryIntent.putExtra("player2Moves", String.valueOf(this.player2Moves.size()));
	    // Per-player extremes sit at indices 1 and 2, while index 0 is the global one.
	    summaryIntent.putExtra("player1Fastest", String.valueOf(this.fastestTimes[1] / this.timeDivisor));
	    summaryIntent.putExtra("player2Fastest", String.valueOf(this.fastestTimes[2] / this.timeDivisor));
	    summaryIntent.putExtra("player1Slowest", String.valueOf(this.slowestTimes[1] / this.timeDivisor));
	    summaryIntent.putExtra("player2Slowest", String.valueOf(this.slowestTimes[2] / this.timeDivisor));
	    summaryIntent.putExtra("timeIn", this.context.getString(R.string.TIME_IN_) + timeUnit);
	    
	    //Calcula el porcentaje en el que corresponda
	    String percentage = "";
	    // The percentage is relative to the slower average: 30 against 40 gives (40 - 30) / 40 *
	    // 100 = 25.00.
	    if(player1Average < player2Average)
	    {
	    	String percSlower = String.valueOf(formatDecimal.format((player2Average - player1Average)/player2Average*100));
	    	percentage = playerNames[0] + context.getString(R.string.WAS) + percSlower + "%" + context.getString(R.string.FASTER);
	    }
	    else
	    {
	    	if(player2Average < player1Average)
	    	{
	    		String percSlower = String.valueOf(formatDecimal.format((player1Average - player2Average)/player1Average*100));
	    		percentage = playerNames[1] + context.getString(R.string.WAS) + percSlower + "%" + context.getString(R.string.FASTER);
	    	}

	    	else
	    	{
	    		if(player1Average == player2Average)
	    		{
	    			percentage = context.getString(R.string.BOTH_EQUAL);
	    		}
	    	}
	    }
	    summaryIntent.putExtra("percentage", percentage);
	    
	    return summaryIntent;
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Añade un movimiento al juego.
	 *	-	PARÁMETROS	-	double - Tiempo de movimiento.
	 *	-					boolean - Indica el jugador que hace el movimiento.
	 */
	public final void recordMove(double moveTime, boolean isPlayer1)
	{
		//Comprobar si el tiempo del movimiento es válido
		//Si el movimiento no es válido se ignora y no cuenta para las estadísticas
		if(moveTime != -1)
		{
			//Si existe un movimiento pendiente
			if(this.pendingMove)
			{
				//Se añade el tiempo que corresponda a la última entrada
				if(isPlayer1)
				{
					// A pending time completes this player's last entry, so that list must not be
					// empty. Extremes are re-checked with the summed value.
					this.player1Moves.set(this.player1Moves.size()-1, 
							((Double) this.player1Moves.get(this.player1Moves.size()-1)).doubleValue() + moveTime);
					updateExtremes(((Double) this.player1Moves.get(this.player1Moves.size()-1)).doubleValue(), 0);
					updateExtremes(((Double) this.player1Moves.get(this.player1Moves.size()-1)).doubleValue(), 1);
				}
				else
				{
					player2Moves.set(player2Moves.size()-1, 
							((Double) player2Moves.get(player2Moves.size()-1)).doubleValue() + moveTime);
					updateExtremes(((Double) player2Moves.get(player2Moves.size()-1)).doubleValue(), 0);
					updateExtremes(((Double) player2Moves.get(player2Moves.size()-1)).doubleValue(), 2);
				}
				// The partial time was no move of its own, so the fastest times are found again
				// from the entries as they stand now.
				this.fastestTimes = new double[3];
				for(Object time : this.player1Moves)
				{
					updateExtremes(((Double) time).doubleValue(), 0);
					updateExtremes(((Double) time).doubleValue(), 1);
				}
				for(Object time : this.player2Moves)
				{
					updateExtremes(((Double) time).doubleValue(), 0);
					updateExtremes(((Double) time).doubleValue(), 2);
				}
				//Se añade al total del jugador
				addToTotal(moveTime, isPlayer1);
				// One mark covers only one addition; the next time starts a new entry.
				this.pendingMove = false;
			}
			else
			{
				//Se añade el tiempo de movimiento a la lista que corresponda
				if(isPlayer1)
				{
					this.player1Moves.add(Double.valueOf(moveTime));
					updateExtremes(moveTime, 1);
				}
				else
				{
					player2Moves.add(Double.valueOf(moveTime));
					updateExtremes(moveTime, 2);
				}
				// Global extremes at index 0 are updated for either player.
				updateExtremes(moveTime, 0);
				//Se añade al total del jugador
				addToTotal(moveTime, isPlayer1);
			}
		}
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Compromueba si los tiempos son mayores que los máximos y menores
	 *	-					que los mínimos.
	 *	-	PARÁMETROS	-	double - Tiempo de movimiento.
	 *	-					int - Tipo del tiempo (0 global, 1 jugador 1, 2 jugador 2).
	 */
	private void updateExtremes(double moveTime, int indx)
	{
		//Comprobar si el tiempo añadido es menor que el minimo,
		//o si es mayor que el máximo
		if(moveTime > this.slowestTimes[indx])
			this.slowestTimes[indx] = moveTime;
		// Zero doubles as "no value yet", so a recorded 0 is replaced by the next time, whatever
		// its size.
		if(moveTime < this.fastestTimes[indx] || this.fastestTimes[indx] == 0)
			this.fastestTimes[indx] = moveTime;
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Actualiza los valores máximos y mínimos de tiempo.
	 */
	private void updateMaxMin()
	{
		//Los extremos globales se encuentran en el índice 0
		this.maxTime = this.slowestTimes[0] / this.timeDivisor;
		// Both extremes come out in display units, so timeDivisor must already be set.
		this.minTime = this.fastestTimes[0] / this.timeDivisor;
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Añade un tiempo al total del jugador.
	 *	-	PARÁMETROS	-	double - Tiempo a añadir.
	 *	-					boolean - Indicador del jugador.
	 */
	private void addToTotal(double moveTime, boolean isPlayer1)
	{
		if(isPlayer1)
		{
			// Every accepted time reaches the total exactly once, whether it starts or extends an
			// entry, so totals equal the list sums.
			this.player1Total += moveTime;
		}
		else
		{
			this.player2Total += moveTime;
		}
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Calcula la media de movimientos y adapta la unidad de medida.
	 */
	private void computeAverages()
	{
		// The caller sets moveCount first. barChart and summary force it to at least 1.
		this.player1Average = this.player1Total / this.moveCount;
		this.player2Average = this.player2Total / this.moveCount;
		
		//Adapatar unidad de medida según la mayor de las medias: horas, minutos,
		//segundos o, por último, milisegundos
		double largerAverage = 0.0;
		if(this.player1Average > this.player2Average)
			largerAverage = this.player1Average;
		else
			largerAverage = this.player2Average;
		 
		// Tests are strict: an average of 1200 gives 1200 / 600 = 2 > 1, so the divisor is 600,
		// while exactly 600 falls through to the divisor 10.
		if((largerAverage / 36000)> 1)
		{
			this.timeDivisor = 36000.0;
			this.timeUnit = context.getString(R.string.HOURS);
		}
		else if((largerAverage / 600)> 1)
		{
			timeDivisor = 600.0;
			this.timeUnit = context.getString(R.string.MINUTES);
		}
		else if((largerAverage / 10)> 1)
		{
			timeDivisor = 10.0;
			this.timeUnit = context.getString(R.string.SECONDS);
		}
		else
		{
			// Dividing by 0.010 multiplies by 100, so an average of 5 shows as 500.
			timeDivisor = 0.010;
			this.timeUnit = context.getString(R.string.MILISECS);
		}
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Marca que hay un tiempo pendiente.
	 */
	public final void markPendingMove()
	{
		// The next recordMove call adds to that player's last entry instead of appending.
		this.pendingMove = true;
	}
}
