/*
 * Reads a SPICE-style netlist into device and model statements, then builds circuit features from
 * them in a PhysicsFeatureList. Call parse first: it pulls one logical statement at a time from
 * the shared reader through StatementReader, which joins '+' continuation lines and splits the
 * text into tokens. Device lines become DeviceStatement entries, and .MODEL and .SUBCKT lines
 * become ModelStatement entries. Subcircuit bodies and included files are parsed into their own
 * NetlistFile objects. createFeatures then walks the parsed maps in file order: it first creates a
 * block for each plain subcircuit and fills it from that subcircuit's body, then creates one
 * feature per supported device.
 */
package com.zentaria.maxwell.util;

import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsFeatureList;
import com.zentaria.model.util.UnitUtil;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetlistFile
{
   /**
    * A first non-blank character found in this array makes StatementReader discard the rest of
    * that line; the entry at index 1 is also used to cut an inline comment from a statement, so
    * ";" must stay second.
    */
   private static final String[] commentMarkers  = { "*", ";" };
   private static final String[] whitespaceChars = { " ", "\t" };
   /**
    * Row 0 holds lower-case SPICE scale suffixes and row 1 the UnitUtil symbol at the same index.
    * For example "meg" maps to "M", so "MEG" means mega, while a plain "m" is left to the milli
    * case in toNumericString.
    */
   private static final String[][] unitPrefixes  =
   {
      { "u", "meg", "g", "t" },
      { "\u00B5", "M", "G", "T" },
   };

   /**
    * Shared with every nested subcircuit body, which reads on from the position the parent has
    * reached; parse closes it when the input runs out.
    */
   private java.io.BufferedReader             reader;
   /**
    * Keyed by the full device name, such as "R1"; the insertion order of the LinkedHashMap decides
    * the order in which features are created.
    */
   private HashMap<String, DeviceStatement>   devices;
   /**
    * Keyed by upper-case model name and holds both .MODEL entries and subcircuits; a later entry
    * with the same name replaces the earlier one.
    */
   private HashMap<String, ModelStatement>    models;
   /**
    * Device statements that appear between .ALIASES and .ENDALIASES, keyed by command, so that
    * they never reach parseDevice.
    */
   private HashMap<String, StatementReader>   ignoredStatements;
   /**
    * First token of .TEMP after numeric conversion, or null when that token is not a number;
    * frequency is filled the same way from .FREQ.
    */
   private String                             temperature;
   private String                             frequency;

   /**
    * FileReader resolves a relative path against the working directory of the process; a missing
    * file surfaces here as an IOException.
    */
   public NetlistFile( String fileName ) throws IOException
   { this( new java.io.FileReader( fileName ) ); }

   public NetlistFile( java.io.FileReader reader ) { this( new java.io.BufferedReader( reader ) ); }

   /**
    * Linked maps keep the statements in file order, and createFeatures depends on that order for
    * positional parameters and for creating features.
    */
   public NetlistFile( java.io.BufferedReader reader )
   {
      this.devices = new LinkedHashMap<String, DeviceStatement>();
      this.models = new LinkedHashMap<String, ModelStatement>();
      this.ignoredStatements = new LinkedHashMap<String, StatementReader>();
      this.reader = reader;
   }

   /**
    * Must run after parse. nodeNameMap renames node tokens in device node lists by exact match;
    * subcircuit bodies are called with their own map of renamed pins.
    */
   public void createFeatures( final PhysicsFeatureList featureList,
                               HashMap<String, String> nodeNameMap )
   {
      // Each map records only the names that resolveTag had to change because the tag was already
      // taken. X devices later look up usedSubCircuitNames so that they point at the renamed
      // block.
      HashMap<String, String> usedSubCircuitNames = new HashMap<String, String>();
      HashMap<String, String> usedDeviceNames = new HashMap<String, String>();
      for ( final ModelStatement model : models.values() )
      {
         // Only plain subcircuits get a block. A subcircuit containing a ZENTARIA: token has the
         // type Zentaria and is handled only through the X devices that call it.
         if ( model.type.equals( SpiceModels.SUBCKT ) )
         {
            PhysicsFeature feature;
            HashMap<String, String> renamedPins = new HashMap<String, String>();
            java.util.Vector<String> pinNames = new java.util.Vector<String>();
            // Pin tokens come first, in declaration order, and collection stops at the first token
            // that contains ':'. For ".SUBCKT AMP 1 out", pinNames becomes [pin1, OUT] and
            // renamedPins becomes {1 -> pin1}.
            for ( final String token : model.params.values() )
            {
               if ( token.contains( ":" ) )
                  break;
               else if ( StringUtil.isIdentifier( token ) )
                  pinNames.add( token.toUpperCase( java.util.Locale.ENGLISH ) );
               else
               {
                  // A pin that is not an identifier, such as a bare number, gets the prefix "pin",
                  // and the mapping is kept so that the block's nodes and the devices inside the
                  // body use the same renamed name.
                  pinNames.add( "pin" + token );
                  renamedPins.put( token, pinNames.get( pinNames.size() - 1 ) );
               }
            }
            // resolveTag returns the name unchanged unless the feature list already uses it; a
            // changed tag is recorded so that X devices can find the block.
            feature = featureList.create( resolveTag( model.name, featureList, usedSubCircuitNames ),
                                          SpiceDB.Res.SubCircuitBlock.name() );
            feature.set( PhysicsDB.Res.aM.name(), substituteTokens( pinNames, renamedPins ) );
            // The body builds its devices inside the block's own feature list, and renamedPins
            // serves as its node map, so inner devices that use node 1 connect to pin1.
            model.body.createFeatures( feature.feature(), renamedPins );
         }
      }
      // Devices of a type with no model resource (W, Z, J, B, S, K) are skipped, and so is an X
      // that names no parsed subcircuit. Because && binds tighter than ||, the model check applies
      // only to X.
      for ( final DeviceStatement statement : devices.values() )
         if ( statement.device.model == null ||
               statement.device.equals( SpiceDevice.X ) && !models.containsKey( statement.modelName ) )
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_statement#" + statement.name );
         else
         {
            // A subcircuit call whose model is marked ZENTARIA: couples to the model instead of a subcircuit block
            boolean isCircuitCoupledX =
                  statement.device.equals( SpiceDevice.X ) &&
                        models.get( statement.modelName ).type.equals( SpiceModels.Zentaria );
            // Stays null only for a coupled X, which creates its features in the X case below;
            // each use of feature outside that case checks for null or cannot be reached by X.
            PhysicsFeature feature = null;
            if ( !isCircuitCoupledX )
            {
               feature = featureList.create(
                     resolveTag( statement.name, featureList, usedDeviceNames ), statement.device.model );
               feature.set( PhysicsDB.Res.aM.name(), substituteTokens( statement.args, nodeNameMap ) );
            }
            // Collects parameters the feature cannot take directly, model values first and
            // instance values after, keyed by name or by ARGS, ARGS0, ARGS1… for positional
            // values; the switch below reads these positions in order.
            java.util.LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
            if ( statement.modelName != null )
            {
               // DeviceStatement sets modelName to the device's own model resource when the token
               // after the nodes is numeric, so there is no model to look up in that case.
               if ( !statement.modelName.equals( statement.device.model ) )
               {
                  ModelStatement modelStatement = models.get( statement.modelName );
                  if ( modelStatement != null )
                     for ( Map.Entry<String, String> param : modelStatement.params.entrySet() )
                        if ( feature != null && feature.hasParam( param.getKey() ) )
                           feature.set( param.getKey(), param.getValue() );
                        else
                           parameters.put( param.getKey(), param.getValue() );
               }
            }
            // Instance parameters are applied after the model's, so a value given on the device
            // line replaces the model's value for the same key.
            for ( Map.Entry<String, String> param : statement.params.entrySet() )
               if ( feature != null && feature.hasParam( param.getKey() ) )
                  feature.set( param.getKey(), param.getValue() );
               else
                  parameters.put( param.getKey(), param.getValue() );

            Iterator<Map.Entry<String, String>> iterator;
            switch ( statement.device )
            {
               case I:
               case V:
                  // For "V1 A 0 SIN(0 1 50)", modelName is SIN and parameters hold 0.0, 1.0 and
                  // 50.0. For "V1 A 0 5", or for a missing or unknown name (valueOf fails and
                  // yields Unknown), res is null and the source falls back to DC.
                  SourceFunction sourceFunction = toSourceFunction( statement.modelName );
                  if ( sourceFunction.res == null )
                     sourceFunction = SourceFunction.DC;
                  feature.set( SpiceDB.Res.sourceType.name(), sourceFunction.res.name() );
                  // Positional values are matched to names by index: for SIN, 0.0 becomes offset,
                  // 1.0 value and 50.0 g. A null name skips that position, and extra values beyond
                  // the name list are not applied.
                  String[] paramNames = sourceParamNames( sourceFunction );
                  String[] paramValues = parameters.values().toArray( new String[ 0 ] );
                  for ( int i = 0; i < paramValues.length && i < paramNames.length; i++ )
                     if ( paramNames[ i ] != null && feature.hasParam( paramNames[ i ] ) )
                     {
                        // SPICE gives the phase in degrees, so it is wrapped as an expression that
                        // converts it to radians, for example "(30.0)*pi/180".
                        if ( SpiceDB.Var.phase.name().equals( paramNames[ i ] ) )
                           paramValues[ i ] = "(" + paramValues[ i ] + ")*pi/180";
                        feature.set( paramNames[ i ], paramValues[ i ] );
                     }
                  break;
               case R:
               case C:
               case L:
                  // the value is the positional argument, as for Q, not a model parameter the device lacks
                  if ( parameters.containsKey( "ARGS" ) )
                     feature.set( statement.device.name(), parameters.remove( "ARGS" ) );
                  break;
               case E:
               case G:
                  // The first remaining entry in insertion order is the gain: for "E1 A B C D 2",
                  // ARGS = 2.0 is set as gain and removed from the map.
                  iterator = parameters.entrySet().iterator();
                  if ( iterator.hasNext() )
                  {
                     Map.Entry<String, String> param = iterator.next();
                     feature.set( SpiceDB.Res.gain.name(), param.getValue() );
                     parameters.remove( param.getKey() );
                  }
                  break;
               case F:
               case H:
                  // For F and H the token after the two nodes is the name of the controlling
                  // device, for example VSENSE in "F1 A B VSENSE 3", and the next value, here 3.0,
                  // becomes the gain.
                  feature.set( SpiceDB.Res.device.name(), statement.modelName );
                  iterator = parameters.entrySet().iterator();
                  if ( iterator.hasNext() )
                  {
                     Map.Entry<String, String> param = iterator.next();
                     feature.set( SpiceDB.Res.gain.name(), param.getValue() );
                     parameters.remove( param.getKey() );
                  }
                  break;
               // The first positional value after the model name is the area, as in "Q1 C B E QMOD
               // 2". The loop breaks right after removing from the map, so the iterator is not
               // used again once the map has changed.
               case Q:
                  for ( Iterator<Map.Entry<String, String>> i = parameters.entrySet().iterator(); i.hasNext(); )
                  {
                     Map.Entry<String, String> param = i.next();
                     if ( "ARGS".equals( param.getKey() ) )
                     {
                        feature.set( SpiceDB.Var.AREA.name(), param.getValue() );
                        parameters.remove( param.getKey() );
                        break;
                     }
                  }
                  break;
               case X:
                  // If the subcircuit's tag was changed in the first pass, the device refers to
                  // the changed tag; otherwise it uses the model name as it stands.
                  if ( !isCircuitCoupledX )
                     feature.set( SpiceDB.Var.subCircuitName.name(),
                                  usedSubCircuitNames.containsKey( statement.modelName ) ?
                                        usedSubCircuitNames.get( statement.modelName ) : statement.modelName );
                  else
                  {
                     ModelStatement model = models.get( statement.modelName );
                     java.util.Vector<String> pins = new java.util.Vector<String>();
                     // The coupled model's pins are collected up to the first token with ':', just
                     // as in the first pass, but without renaming or upper-casing.
                     for ( String token : model.params.values() )
                        if ( token.contains( ":" ) )
                           break;
                        else
                           pins.add( token );
                     boolean isCurrentCoupling = pins.size() == 2 && ( pins.get( 1 ).startsWith( "V" ) ||
                           pins.get( 1 ).startsWith( "U" ) );
                     boolean isVoltageCoupling = pins.size() == 2 && pins.get( 1 ).startsWith( "I" );
                     // Any other pin layout creates one ModelTerminalIV feature per node of the
                     // device. Each is created under a tag resolved again from the same device
                     // name, so the tags differ once the first one is in use.
                     if ( pins.size() == 2 &&
                           ( isVoltageCoupling || isCurrentCoupling ) )
                     {
                        feature = featureList.create( resolveTag( statement.name, featureList,
                                                                  usedDeviceNames ),
                                                      isCurrentCoupling ?
                                                            SpiceDB.Res.ModelDeviceVI.name() :
                                                            SpiceDB.Res.ModelDeviceIV.name() );
                        feature.set( PhysicsDB.Res.aM.name(), substituteTokens( statement.args, nodeNameMap ) );
                        feature.set( ( isCurrentCoupling ?
                                       PhysicalQuantityID.CURRENT :
                                       PhysicalQuantityID.ELECTRICPOTENTIAL ).varName(), pins.get( 0 ) );
                     }
                     else
                       for ( final String substitutedToken : substituteTokens( statement.args, nodeNameMap ) )
                          featureList.create( resolveTag( statement.name, featureList,
                                                          usedDeviceNames ),
                                              SpiceDB.Res.ModelTerminalIV.name() )
                                  .set( PhysicsDB.Res.aM.name(), substitutedToken );
                  }
                  break;
               default:
                  break;
            }
         }
   }

   /**
    * If the feature list already holds the name, a unique tag is requested from it and stored
    * under the original name (a later duplicate replaces the entry); otherwise the name is
    * returned unchanged and the map is left untouched.
    */
   private String resolveTag( String name, final PhysicsFeatureList featureList,
                              HashMap<String, String> usedTags )
   {
      if ( StringUtil.contains( featureList.tags(), name ) )
      {
         usedTags.put( name, featureList.uniquetag( name ) );
         name = usedTags.get( name );
      }
      return name;
   }

   /**
    * Gives the parameter name for each positional source argument, in SPICE order; a null entry
    * marks a position that is not applied, such as the fourth and fifth SIN arguments.
    */
   private String[] sourceParamNames( SourceFunction sourceFunction )
   {
      switch ( sourceFunction )
      {
         case SIN:
            return new String[] { SpiceDB.Var.offset.name(), SpiceDB.Var.value.name(),
                  VariableDB.ApiVar.g.name(), null, null, SpiceDB.Var.phase.name() };
         case AC:
            return new String[] { SpiceDB.Var.value.name(), SpiceDB.Var.phase.name() };
         case DC:
            return new String[] { SpiceDB.Var.value.name() };
         default:
            return new String[] {};
      }
   }

   /**
    * Runs until StatementReader finds no further statement, or returns early at .ENDS. Other dot
    * commands, including .END, match no case and are skipped, as are statements with an unknown
    * prefix. FlException from device or model parsing propagates out of this method unchecked.
    */
   public void parse() throws IOException
   {
      StatementReader statement;
      boolean ignoredAliases = false;
      // Each new StatementReader reads exactly one logical statement; an empty one means the input
      // is used up.
      while ( !( statement = new StatementReader( reader ) ).isEmpty() )
         if ( statement.isDeviceCommand() )
         {
            // Between .ALIASES and .ENDALIASES, device lines are kept aside instead of being
            // parsed as devices.
            if ( ignoredAliases )
               ignoredStatements.put( statement.command, statement );
            else
               parseDevice( statement );
         }
         else if ( statement.isDotCommand() )
            switch ( toSpiceCommand( statement.getCommand() ) )
            {
               case ALIASES:
                  com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_statement#" + statement.command );
                  ignoredAliases = true;
                  break;
               case ENDALIASES:
                  ignoredAliases = false;
                  break;
               // Ends a subcircuit body without closing the reader, so the enclosing parse carries
               // on from the next statement.
               case ENDS:
                  return;
               case FREQ:
                  // The value goes through the same scale conversion as other numbers, so "10k" is
                  // stored as "10000.0".
                  if ( statement.tokens.size() > 0 )
                     frequency = statement.parsedToken( 0 );
                  else
                     com.zentaria.util.messages.MessageLog.warning( "Ignoring_incomplete_x_statement#" + statement.command );
                  break;
               case TEMP:
                  if ( statement.tokens.size() > 0 )
                     temperature = statement.parsedToken( 0 );
                  else
                     com.zentaria.util.messages.MessageLog.warning( "Ignoring_incomplete_x_statement#" + statement.command );
                  break;
               case MODEL:
                  if ( statement.tokens.size() > 1 )
                     parseModel( statement );
                  else
                     com.zentaria.util.messages.MessageLog.warning( "Ignoring_incomplete_x_statement#" + statement.command );
                  break;
               case SUBCKT:
                  if ( statement.tokens.size() > 0 )
                  {
                     // With "NODES" as the name for positional tokens, a second token that is not
                     // a model type is read as the first pin, not as a type.
                     ModelStatement subcircuit = new ModelStatement( statement, "NODES" );
                     subcircuit.validateName();
                     // The body parses from the same reader until .ENDS; models and devices inside
                     // it stay in the body and never enter this file's maps.
                     subcircuit.body = new NetlistFile( reader );
                     subcircuit.body.parse();
                     models.put( subcircuit.name, subcircuit );
                  }
                  else
                     com.zentaria.util.messages.MessageLog.warning( "Ignoring_incomplete_x_statement#" + statement.command );
                  break;
               case INC:
               case INCLUDE:
                  if ( statement.tokens.size() > 0 )
                  {
                     // Quote characters are stripped from the path, and the included file is
                     // parsed on its own with its own reader.
                     NetlistFile appendedFile = new NetlistFile( statement.tokens.get( 0 )
                           .replace( "\"", "" ) );
                     appendedFile.parse();
                     // Included names replace existing entries with the same name, without the
                     // duplicate check that parseDevice applies; the included temperature and
                     // frequency are not copied.
                     devices.putAll( appendedFile.devices );
                     models.putAll( appendedFile.models );
                  }
                  else
                     com.zentaria.util.messages.MessageLog.warning( "Ignoring_incomplete_x_statement#" + statement.command );
                  break;
               case LIB:
                  if ( statement.tokens.size() > 0 )
                  {
                     // A library file contributes only its models; its devices are discarded.
                     NetlistFile appendedFile = new NetlistFile( statement.tokens.get( 0 )
                           .replace( "\"", "" ) );
                     appendedFile.parse();
                     models.putAll( appendedFile.models );
                  }
                  else
                     com.zentaria.util.messages.MessageLog.warning( "Ignoring_incomplete_x_statement#" + statement.command );
                  break;
            }
      // Reached only at the end of the input, not at .ENDS.
      reader.close();
   }

   /**
    * The model is validated and stored whatever its type, including types that only trigger a
    * warning here; the warning text carries the type and the name as '#'-separated arguments.
    */
   private void parseModel( final StatementReader statement )
   {
      ModelStatement model = new ModelStatement( statement, "ARGS" );
      model.validateName();
      switch ( model.type )
      {
         case PNP:
         case LPNP:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#BJT#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         case PMOS:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#MOSFET#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         case VSWITCH:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#voltage switch#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         case TRN:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#transmission line#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         case ISWITCH:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#current switch#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         case NIGBT:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#IGBT#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         case GASFET:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#GASFET#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         case NJF:
         case PJF:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#JFET#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         case CORE:
            com.zentaria.util.messages.MessageLog.warning( "Ignoring_unsupported_x_model_of_type_y_named_'z'#coupling#"
                  + statement.upperToken( 1 ) + "#" + statement.upperToken( 0 ) );
            break;
         default:
            break;
      }
      models.put( model.name, model );
   }

   private void parseDevice( final StatementReader statement ) throws FlException
   {
      // statement.command already holds the prefix and the name, such as "R1", so a second R1
      // throws, while R1 and C1 can both exist.
      if ( devices.containsKey( statement.command ) )
         throw new FlException( "Duplicate_device_name_x#" + statement.command );
      DeviceStatement device = new DeviceStatement( "ARGS", statement );
      device.validateName();
      devices.put( device.name, device );
   }

   /**
    * valueOf is case sensitive; catching Throwable turns an unknown name
    * (IllegalArgumentException) and a null name (NullPointerException) into Unknown. The two
    * converters below work the same way.
    */
   private static SpiceDevice toSpiceDevice( final String name )
   {
      try
      {
         return SpiceDevice.valueOf( name );
      }
      catch ( java.lang.Throwable e )
      {
         return SpiceDevice.Unknown;
      }
   }

   private static SpiceCommand toSpiceCommand( final String name )
   {
      try
      {
         return SpiceCommand.valueOf( name );
      }
      catch ( java.lang.Throwable e )
      {
         return SpiceCommand.Unknown;
      }
   }

   private static SourceFunction toSourceFunction( final String name )
   {
      try
      {
         return SourceFunction.valueOf( name );
      }
      catch ( java.lang.Throwable e )
      {
         return SourceFunction.Unknown;
      }
   }

   /**
    * Returns the tokens in the same order, each replaced by its mapped value when the map holds
    * that exact token, with surrounding blanks trimmed.
    */
   private static String[] substituteTokens( final List<String> tokens,
                                             final HashMap<String, String> nodeNameMap )
   {
      List<String> substitutions = new ArrayList<String>( tokens.size() );
      for ( final String token : tokens )
         if ( nodeNameMap.containsKey( token ) )
            substitutions.add( nodeNameMap.get( token ).trim() );
         else
            substitutions.add( token.trim() );
      return substitutions.toArray( new String[ substitutions.size() ] );
   }

   /**
    * The leading "x" lets names that begin with a digit pass, so node "0" is checked as "x0".
    */
   private static boolean isValidIdentifier( final String name )
   {
      return StringUtil.isIdentifier( "x" + name );
   }

   /**
    * Maps the single upper-case first letter of a device line to the model resource it creates; a
    * null model marks a device type that createFeatures skips with a warning.
    */
   private static enum SpiceDevice
   {
      R( 2, SpiceDB.Res.Resistor.name() ), C( 2, SpiceDB.Res.Capacitor.name() ), L( 2, SpiceDB.Res.Inductor.name() ),
      V( 2, SpiceDB.Res.VoltageSource.name() ), I( 2, SpiceDB.Res.CurrentSourceCircuit.name() ), E( 4, SpiceDB.Res.VoltageVoltageSource.name() ),
      F( 2, SpiceDB.Res.CurrentCurrentSource.name() ), G( 4, SpiceDB.Res.VoltageCurrentSource.name() ), H( 2, SpiceDB.Res.CurrentVoltageSource.name() ),
      W( 2, null ), D( 2, SpiceDB.Res.Diode.name() ), Q( 3, SpiceDB.Res.BjtNpn.name() ), Z( 4, null ), J( 3, null ),
      M( 4, SpiceDB.Res.MosfetN.name() ), X( -1, SpiceDB.Res.SubCircuit.name() ), B( 3, null ), S( 4, null ), K( 2, null ), Unknown( 0, null );

      /**
       * Number of leading node tokens; -1 (used by X) means all tokens but the last are nodes and
       * the last names the subcircuit.
       */
      int    nodeCount;
      String model;

      SpiceDevice( int nodeCount, String model ) { this.nodeCount = nodeCount; this.model = model; }
   }

   private static enum SpiceCommand
   {
      TEMP, FREQ, MODEL, SUBCKT, ENDS, END, LIB, INC, INCLUDE, ALIASES, ENDALIASES, Unknown
   }
   /**
    * Model type names matched against the upper-cased second token of a .MODEL or .SUBCKT line.
    * Zentaria cannot match an upper-case token, so only a ZENTARIA: token sets it.
    */
   private static enum SpiceModels
   {
      D, NPN, PNP, LPNP, NMOS, PMOS, RES, IND, CAP, VSWITCH, TRN, ISWITCH, NIGBT, GASFET, NJF, PJF, CORE, SUBCKT, Zentaria, Unknown
   }

   /**
    * Source types that carry a null resource (PULSE and Unknown) fall back to DC in
    * createFeatures.
    */
   private static enum SourceFunction
   {
      AC( SpiceDB.Res.AC ), DC( SpiceDB.Res.DC ), SIN( SpiceDB.Res.SineSource ), PULSE( null ), Unknown( null );

      ResourceDataBase res;

      SourceFunction( ResourceDataBase res ) { this.res = res; }
   }

   /**
    * One parsed device line: its name, node tokens, the model it refers to and its named and
    * positional values.
    */
   private static class DeviceStatement
   {
      String                    name;
      String                    modelName;
      SpiceDevice               device;
      List<String>              args;
      HashMap<String, String>   params;

      /**
       * For "Q1 C B E QMOD 2 IC=0.6": name Q1, args [C, B, E], modelName QMOD, params {ARGS: 2.0,
       * IC: 0.6}. Positional values are dropped when autoArgName is null.
       */
      DeviceStatement( final String autoArgName, StatementReader statement ) throws FlException
      {
         this.args = new java.util.Vector<String>();
         this.name = statement.command;
         this.device = toSpiceDevice( statement.getCommand() );
         this.params = new LinkedHashMap<String, String>();
         // The check guards the node loop below from reading past the end of the token list.
         int nodeCount = device.nodeCount;
         if ( nodeCount > statement.tokens.size() )
            throw new FlException( "Device_x_contains_too_few_terminals#" + this.name );
         else if ( nodeCount < 0 )
            nodeCount = statement.tokens.size() - 1;
         int i = 0;
         for ( ; i < nodeCount; this.args.add( statement.upperToken( i++ ) ) )
            ;
         if ( i < statement.tokens.size() )
         {
            int auxArgCount = 0;
            // A non-numeric token after the nodes is the model name and is consumed; a numeric one
            // is kept for the loop as a positional value, and modelName becomes the device's own
            // model resource.
            modelName = statement.parsedToken( i ) == null ? statement.upperToken( i++ ) : device.model;
            for ( ; i < statement.tokens.size(); i++ )
            {
               final String[] param = statement.splitParameter( i );
               if ( param[ 0 ].equals( "#" ) )
               {
                  // The first positional value is stored under autoArgName and later ones under
                  // autoArgName0, autoArgName1…; a value that is not a number is stored as null.
                  if ( autoArgName != null )
                  {
                     String argName = this.params.containsKey( autoArgName ) ?
                           autoArgName + auxArgCount++ :
                           autoArgName;
                     this.params.put( argName, statement.parsedToken( i ) );
                  }
               }
               else
                  this.params.put( param[ 0 ], param[ 1 ] );
            }
         }
      }

      /**
       * The device name and every node must pass isValidIdentifier, or an FlException reports the
       * device name.
       */
      void validateName() throws FlException
      {
         boolean isValid = isValidIdentifier( name );
         for ( int i = 0; i < args.size(); i++ )
            isValid &= isValidIdentifier( args.get( i ) );
         if ( !isValid )
            throw new FlException( "Invalid_identifier_for_device#" + name );
      }
   }

   /**
    * One .MODEL or .SUBCKT line: the upper-case name, its type, its parameters and, for a
    * subcircuit, the parsed body.
    */
   private static class ModelStatement
   {
      String                    name;
      SpiceModels               type;
      HashMap<String, String>   params;
      NetlistFile               body;

      /**
       * Parameters start after the name and type; if the type token does not parse as a model
       * type, a .MODEL line throws, while a .SUBCKT line treats that token as its first pin.
       */
      ModelStatement( StatementReader statement, final String autoArgName )
      {
         int startIndex = 2;
         this.name = statement.upperToken( 0 );
         try
         {
            // Catching Throwable also covers a .SUBCKT with only a name, where reading token 1
            // fails; that subcircuit gets no pins.
            this.type = SpiceModels.valueOf( statement.upperToken( 1 ) );
         }
         catch ( java.lang.Throwable e )
         {
            if ( !autoArgName.equals( "NODES" ) )
               throw new FlException( e );
            this.type = SpiceModels.SUBCKT;
            startIndex = 1;
         }
         this.params = new LinkedHashMap<String, String>();
         int auxArgCount = 0;
         for ( int i = startIndex; i < statement.tokens.size(); i++ )
         {
            final String[] param = statement.splitParameter( i );
            if ( param[ 0 ].equals( "#" ) )
            {
               // Only this check sets the Zentaria type, so tokens before it are parsed while the
               // type is still SUBCKT.
               if ( param[ 1 ].equals( "ZENTARIA:" ) )
                 this.type = SpiceModels.Zentaria;
               if ( autoArgName == null )
                  throw new FlException( "Syntax_error_in_model_statement_x#" + this.name );
               String argName = this.params.containsKey( autoArgName ) ?
                     autoArgName + auxArgCount++ :
                     autoArgName;
               String argValue = statement.parsedToken( i );
               // For a subcircuit, positional tokens are kept raw so that a pin "1" stays "1" and
               // matches the node tokens of device lines; for a model, numeric values are
               // converted and non-numeric ones stay raw.
               if ( argValue == null || SpiceModels.SUBCKT.equals( this.type ) )
                  argValue = param[ 1 ];
               this.params.put( argName, argValue );
            }
            else
               this.params.put( param[ 0 ], param[ 1 ] );
         }
      }

      void validateName() throws FlException
      {
         if ( !isValidIdentifier( name ) )
            throw new FlException( "Invalid_identifier_for_model_x#" + name );
      }
   }

   /**
    * Reads one logical statement from the reader, starting at the first non-blank character of a
    * line and taking in any following lines that begin with '+'. Then it leaves the reader at the
    * start of the next statement.
    */
   private static class StatementReader
   {
      String         prefix;
      String         command;
      List<String>   tokens;

      /**
       * Characters below 32, such as line breaks, are skipped, and so are leading blanks. The
       * first other character of a line either discards a comment line, starts the statement,
       * continues it with '+' or, for any other character after the statement has started, is
       * pushed back for the next reader.
       */
      StatementReader( java.io.BufferedReader reader ) throws IOException
      {
         this.tokens = new java.util.Vector<String>();
         this.prefix = null;
         int ch;
         String token = "";
         // Marking before each read lets the reader step back a single character; the limit of 16
         // only needs to cover that one read.
         reader.mark( 16 );
         while ( ( ch = reader.read() ) >= 0 )
            if ( ch >= 32 )
            {
               token = String.valueOf( (char) ch );
               // readLine drops the rest of the comment line; the loop then goes on to the next
               // line's first character.
               if ( StringUtil.contains( commentMarkers, token ) )
                  reader.readLine();
               else if ( !StringUtil.contains( whitespaceChars, token ) )
               {
                  // a line starting with '+' continues the current statement; anything else starts the next one
                  if ( prefix == null || token.equals( "+" ) )
                  {
                     if ( !token.equals( "+" ) )
                        prefix = token.toUpperCase( java.util.Locale.ENGLISH );
                     // The rest of the line after the first character: for "R1 A B 10k" this is "1
                     // A B 10k", which yields the command R1.
                     String statement = reader.readLine();
                     // A new statement whose letter is followed directly by a blank or by the end
                     // of the line, such as "V 1 2", is rejected; a '+' line may be followed by
                     // anything except the end of the input.
                     if ( statement == null ||
                           ( ( statement.length() == 0 || StringUtil.contains( whitespaceChars, statement.substring( 0, 1 ) ) ) &&
                                 !token.equals( "+" ) ) )
                     {
                        throw new IOException( "Syntax_error_in_statement_x#" + token + statement );
                     }
                     // Parentheses and tabs become blanks, so "SIN(0 1 50)" yields the tokens SIN,
                     // 0, 1 and 50.
                     statement = statement.trim().replace( "(", " " ).replace( ")", " " )
                           .replace( "\t", " " );
                     // Text from the first ';' onward is removed as an inline comment.
                     int commentBegin = statement.indexOf( commentMarkers[ 1 ] );
                     statement = statement.substring( 0, commentBegin < 0 ? statement.length() : commentBegin );
                     // Pieces at odd positions lie between quote characters and are added whole,
                     // so quoted text keeps its blanks; the other pieces are split on blanks.
                     String[] substring = StringUtil.split( statement, '"' );
                     for ( int i = 0; i < substring.length; i++ )
                        if ( i % 2 == 0 )
                           tokens.addAll( java.util.Arrays.asList( StringUtil.split( substring[ i ], ' ' ) ) );
                        else
                           tokens.add( substring[ i ] );
                     // On the first line, a "_" prefix becomes the command on its own. A prefix
                     // that is neither a device letter nor '.' only triggers a warning and leaves
                     // command null, so parse skips it. Otherwise the first token is joined to the
                     // prefix.
                     if ( !token.equals( "+" ) )
                        if ( prefix.equals( "_" ) )
                           command = prefix;
                        else
                        {
                           if ( !isDeviceCommand() && !prefix.equals( "." ) )
                              com.zentaria.util.messages.MessageLog
                                    .warning( "Ignoring_unknown_SPICE_command_in_statement_x#" + token
                                          + statement );
                           else
                              command = prefix + tokens.remove( 0 )
                                    .toUpperCase( java.util.Locale.ENGLISH );
                        }
                     else
                     {
                        // A '+' line with no statement before it has nothing to continue.
                        if ( prefix == null )
                           throw new IOException( "Syntax_error_in_statement_x#" + token + statement );
                     }
                  }
                  else
                  {
                     // Puts this character back so that the next StatementReader starts its
                     // statement with it.
                     reader.reset();
                     break;
                  }
               }
               // Marked again after each handled character or line, so a reset never goes back
               // further than the last unused character.
               reader.mark( 16 );
            }
      }

      /**
       * True only when no statement character was found before the input ended.
       */
      boolean isEmpty() { return this.prefix == null; }

      /**
       * Returns the dot command without its dot (".SUBCKT" gives "SUBCKT") or the device letter
       * for a device line, which is what the enum converters expect.
       */
      String getCommand()
      {
         if ( isDotCommand() )
            return this.command.substring( 1 );
         else
            return this.prefix;
      }

      /**
       * Compares the upper-cased first letter with SpiceDevice, so a line starting with r counts
       * as a resistor while an unlisted letter does not.
       */
      boolean isDeviceCommand() { return !toSpiceDevice( prefix ).equals( SpiceDevice.Unknown ); }

      boolean isDotCommand() { return prefix.equals( "." ); }

      String upperToken( int i ) { return tokens.get( i ).toUpperCase( java.util.Locale.ENGLISH ); }

      /**
       * Returns the token converted with scale suffixes as a decimal string, or null when it is
       * not a number.
       */
      String parsedToken( int i ) { return toNumericString( tokens.get( i ) ); }

      /**
       * Letters at the end are taken off as a suffix, and the rest is parsed as a double. For
       * example "2.2MEG" gives 2.2 with the suffix "MEG", which maps to "M" and is multiplied by
       * the scale of UnitUtil's prefix with that symbol.
       */
      String toNumericString( String numeric )
      {
         String unitPrefix = "";
         double value = 0d;
         // The loop stops at the last digit, so "10k" splits into "10" and "k", and "AMP" leaves
         // nothing to parse.
         while ( numeric.length() > 0 && !Character.isDigit( numeric.charAt( numeric.length() - 1 ) ) )
         {
            unitPrefix = numeric.substring( numeric.length() - 1 ) + unitPrefix;
            numeric = numeric.substring( 0, numeric.length() - 1 );
         }
         try
         {
            // A failed parse, for example of a name or an empty remainder, returns null, which
            // callers use to tell names from numbers.
            value = Double.parseDouble( numeric );
         }
         catch ( java.lang.Exception e )
         {
            return null;
         }
         // A plain number is returned in double form, so "10" becomes "10.0".
         if ( unitPrefix.length() == 0 )
            return String.valueOf( value );
         else
         {
            String lowerUnitPrefix = unitPrefix.toLowerCase( java.util.Locale.ENGLISH );
            // The table is searched from its last entry back, matching on the start of the suffix;
            // when nothing matches, only k, m, n, p or f as the first letter counts as a scale, so
            // "5mA" uses milli.
            int index = unitPrefixes[ 0 ].length - 1;
            while ( index >= 0 && !lowerUnitPrefix.startsWith( unitPrefixes[ 0 ][ index ] ) )
               index--;
            // any other letter is a SPICE scale only as k, m, n, p or f; a unit such as H, Hz or A is ignored
            unitPrefix = index >= 0 ? unitPrefixes[ 1 ][ index ] :
                  "kmnpf".indexOf( lowerUnitPrefix.charAt( 0 ) ) >= 0 ? lowerUnitPrefix.substring( 0, 1 ) : "";
            // A suffix that maps to no UnitUtil symbol leaves the value unscaled.
            UnitUtil.prefix matchedPrefix = null;
            for ( final UnitUtil.prefix prefix : UnitUtil.prefix.values() )
               if ( unitPrefix.equals( prefix.symbol() ) )
               {
                  matchedPrefix = prefix;
                  break;
               }
            if ( matchedPrefix != null )
               return String.valueOf( value * matchedPrefix.scale() );
            else
               return String.valueOf( value );
         }
      }

      /**
       * Splits token i at '='. For "BF=100" it returns {BF, 100.0}, with the key upper-cased and
       * the value converted, or null if the value is not a number. A token without '=' returns
       * {"#", token} to mark a positional value. Any other split is returned as it is.
       */
      String[] splitParameter( final int i )
      {
         String[] param = StringUtil.split( tokens.get( i ), '=' );
         // Only the two-part form is converted.
         if ( param.length == 2 )
         {
            param[ 0 ] = param[ 0 ].toUpperCase( java.util.Locale.ENGLISH );
            param[ 1 ] = toNumericString( param[ 1 ] );
            // SPICE gives TNOM in degrees Celsius, the devices in kelvin
            if ( SpiceDB.Var.TNOM.name().equals( param[ 0 ] ) )
               param[ 1 ] = "(" + param[ 1 ] + "+273.15)[K]";
         }
         else if ( param.length == 1 )
            param = new String[] { "#", param[ 0 ] };
         return param;
      }
   }

}
