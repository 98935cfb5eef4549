/*
 * Sets up the plugin's command system once, when a CommandManager is constructed. It picks a Paper
 * or plain Bukkit cloud manager and adds contains-based tab filtering, Paper-only Brigadier and
 * asynchronous completions, a 30-second confirmation gate and an annotation parser, then registers
 * commands. constructCommands first parses annotated commands. It then builds each manual command
 * from one base builder rooted at the configured plugin prefix, so each manual command is typed as
 * that prefix followed by its literals and arguments. Handlers take the parsed values from the
 * context and pass them to static methods in the other command classes. If manager creation
 * throws, the plugin is disabled and nothing is registered.
 */
package com.garnorel.rdq.Commands;

import cloud.commandframework.ArgumentDescription;
import cloud.commandframework.Command;
import cloud.commandframework.CommandTree;
import cloud.commandframework.annotations.AnnotationParser;
import cloud.commandframework.arguments.parser.ParserParameters;
import cloud.commandframework.arguments.parser.StandardParameters;
import cloud.commandframework.arguments.standard.BooleanArgument;
import cloud.commandframework.arguments.standard.DoubleArgument;
import cloud.commandframework.arguments.standard.IntegerArgument;
import cloud.commandframework.arguments.standard.StringArgument;
import cloud.commandframework.bukkit.BukkitCommandManager;
import cloud.commandframework.bukkit.CloudBukkitCapabilities;
import cloud.commandframework.execution.CommandExecutionCoordinator;
import cloud.commandframework.execution.FilteringCommandSuggestionProcessor;
import cloud.commandframework.extra.confirmation.CommandConfirmationManager;
import cloud.commandframework.meta.CommandMeta;
import cloud.commandframework.paper.PaperCommandManager;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.bukkit.command.CommandSender;

/**
 * CommandManager Class
 * Manages different commands here
 */
@SuppressWarnings("unchecked")
public class CommandManager {
    // Global objects
    private BukkitCommandManager<CommandSender> manager;
    /**
     * Holds each command whose confirmation meta is true until the sender confirms or 30 seconds
     * pass. The same instance supplies the handler of the confirm command registered last, so the
     * processor and that handler share its pending state.
     */
    private CommandConfirmationManager<CommandSender> confirmationManager;
    /**
     * Created after the manager because it registers into it. It is used in constructCommands to
     * turn annotated methods into commands, and the meta function built in the constructor
     * supplies their descriptions.
     */
    private AnnotationParser<CommandSender> annotationParser;

    /**
     * Constructor for CommandManager
     * <p>
     * Creates a PaperCommandManager or BukkitCommandManager depending on the server
     * <p>
     * Register Annotation Commands
     */
    public CommandManager() {
        // Create the command manager
        Function<CommandTree<CommandSender>, CommandExecutionCoordinator<CommandSender>> executionCoordinatorFunction = CommandExecutionCoordinator.simpleCoordinator();
        // The manager's sender type is CommandSender itself, so one identity function serves as
        // both the Bukkit-to-cloud mapper and the reverse mapper, and senders pass through
        // unchanged.
        Function<CommandSender, CommandSender> mapperFunction = Function.identity();
        // Instantiate CommandManager based on server depends
        try {
            // Paper is tested first so a Paper server gets the Paper subclass, which the
            // Paper-only block further down casts back to. Otherwise a Spigot server gets the
            // plain Bukkit manager.
            if (Depends.isPaper()) {
                // Create the command manager
                this.manager = new PaperCommandManager<>(
                        RDQ.getInstance(),
                        executionCoordinatorFunction,
                        mapperFunction,
                        mapperFunction);
            } else if (Depends.isSpigot()) {
                // Create the command manager
                this.manager = new BukkitCommandManager<>(
                        RDQ.getInstance(),
                        executionCoordinatorFunction,
                        mapperFunction,
                        mapperFunction);
            }
        } catch (Exception e) {
            // Any exception thrown by either manager constructor lands here. The logged text is
            // the translation stored under the given key, and the exception itself is not logged.
            RDQ.getInstance().getLogger().severe(LanguageLoader.getTranslationMap().get("PluginMessages.CommandManager"));
            // Disables the plugin, because it cannot accept commands without a command manager.
            RDQ.getInstance().getServer().getPluginManager().disablePlugin(RDQ.getInstance());
            // Returning here leaves all three fields unset, so none of the setup below runs and
            // constructCommands is never called.
            return;
        }

        // Command requirements - command suggestions
        assert manager != null;
        // Filters suggestions case-insensitively by whether they contain the typed text, counting
        // only what follows the last space. For example, with '<prefix> about SP' typed, only 'SP'
        // is matched, so a suggestion containing 'sp' anywhere, at the start or in the middle, is
        // kept.
        this.manager.commandSuggestionProcessor(new FilteringCommandSuggestionProcessor<>(
                FilteringCommandSuggestionProcessor.Filter.<CommandSender>contains(true).andTrimBeforeLastSpace()));

        // Paper specific actions
        if (Depends.isPaper()) {
            // Brigadier gives clients the command tree for their own highlighting and hints. It is
            // registered only when the running server reports that capability.
            if (this.manager.hasCapability(CloudBukkitCapabilities.BRIGADIER)) {
                // Called at most once, and only on the Paper path, after the filtering processor
                // has been set.
                this.manager.registerBrigadier();
            }
            // The cast holds because this block runs under the same Paper check that chose the
            // PaperCommandManager constructor. Asynchronous completions let tab suggestions be
            // computed away from the main server thread.
            if (this.manager.hasCapability(CloudBukkitCapabilities.ASYNCHRONOUS_COMPLETION)) {
                ((PaperCommandManager<CommandSender>) this.manager).registerAsynchronousCompletions();
            }
        }

        // CommandConfirmationManager - Command confirmation
        this.confirmationManager = new CommandConfirmationManager<>(
                30L,
                TimeUnit.SECONDS,
                context -> context.getCommandContext().getSender().sendMessage("§c" + LanguageLoader.getTranslationMap().get("PluginMessages.Confirm") + RDQ.getInstance().getSettings().getPluginPrefix() + " confirm."),
                sender -> sender.sendMessage(Utils.translateText("§c" + LanguageLoader.getTranslationMap().get("PluginMessages.Pending")))
        );
        // From here on, a command whose META_CONFIRMATION_REQUIRED is true is stored as pending
        // instead of running. The first notifier then tells the sender to type the translated
        // prompt followed by the prefix and ' confirm.', e.g. '... rdq confirm.' for prefix 'rdq'.
        // The second notifier answers a confirm attempt when nothing is pending.
        this.confirmationManager.registerConfirmationProcessor(
                this.manager
        );

        // Annotation support
        Function<ParserParameters, CommandMeta> commandMetaFunction = parserParameters ->
                CommandMeta.simple()
                        .with(CommandMeta.DESCRIPTION, parserParameters.get(
                                StandardParameters.DESCRIPTION, LanguageLoader.getTranslationMap().get("PluginMessages.Description")))
                        .build();
        // The parser uses commandMetaFunction, so an annotated command takes its description from
        // its annotation when it has one. Otherwise it falls back to the translated default
        // description.
        this.annotationParser = new AnnotationParser<>(
                this.manager,
                CommandSender.class,
                commandMetaFunction
        );

        // Builds the commands
        constructCommands();
    }

    /**
     * Registers all commands into the manager. It is called only at the end of the constructor,
     * because each step here needs the manager, the confirmation processor and the annotation
     * parser to already exist.
     */
    private void constructCommands() {
        // Builds the annotation commands for RDQ
        this.annotationParser.parse(this);
        // A failure while loading command containers is only logged as a warning, so the manually
        // built commands below are still registered.
        try {
            this.annotationParser.parseContainers();
        } catch (Exception e) {
            // Only the translated warning is logged; the caught exception is not passed to the
            // logger.
            RDQ.getInstance().sendLoggerWarning(LanguageLoader.getTranslationMap().get("PluginMessages.Parser"));
        }

        /*
         Base builder for all manually built commands
         */
        Command.Builder<CommandSender> builder = manager.commandBuilder(RDQ.getInstance().getSettings().getPluginPrefix());

        // The base builder is reused for every command. Each cloud builder call returns a new
        // builder, so this chain adds 'info' without changing the base, and the next chain starts
        // again from the bare prefix. The command is typed '<prefix> info' and requires
        // RaindropQuests.command.info.
        this.manager.command(builder
                .literal("info")
                .flag(manager.flagBuilder("info").withDescription(ArgumentDescription.of("Info command")))
                .permission("RaindropQuests.command.info")
                .handler(context -> InfoCommands.info(context.getSender()))
                .build());

        // 'passive' is a single-word string. The suggestions only help with typing, so any word is
        // accepted and reaches InfoCommands.passiveInfo exactly as typed.
        this.manager.command(builder
                .literal("about")
                .flag(manager.flagBuilder("about").withDescription(ArgumentDescription.of("About command")))
                .argument(StringArgument.<CommandSender>builder("passive").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPassiveTitlesAll(cmd, i)))
                .permission("RaindropQuests.command.about")
                .handler(context -> InfoCommands.passiveInfo(context.getSender(), context.get("passive")))
                .build());

        // 'sage gui' and 'sage mode' share the same 'sage' literal node in the command tree, and
        // each has its own permission.
        this.manager.command(builder
                .literal("sage")
                .literal("gui")
                .flag(manager.flagBuilder("gui").withDescription(ArgumentDescription.of("Open Sage GUI")))
                .permission("RaindropQuests.command.sage")
                .handler(context -> PluginCommands.sage(context.getSender()))
                .build());

        // 'toggle' is parsed by cloud's boolean parser, so the handler receives a Boolean rather
        // than text, as in '<prefix> sage mode true'. Input that does not parse as a boolean is
        // rejected before PluginCommands.sageMode runs.
        this.manager.command(builder
                .literal("sage")
                .literal("mode")
                .flag(manager.flagBuilder("mode").withDescription(ArgumentDescription.of("Set sage mode")))
                .argument(BooleanArgument.builder("toggle"))
                .permission("RaindropQuests.command.sage.mode")
                .handler(context -> PluginCommands.sageMode(context.getSender(), context.get("toggle")))
                .build());

        // The confirmation flag is read from settings when this line runs, so it stays fixed at
        // that value for the registered command. When it is true, '<prefix> reload' is held until
        // the sender runs confirm within 30 seconds.
        this.manager.command(builder
                .literal("reload")
                .flag(manager.flagBuilder("reload").withDescription(ArgumentDescription.of("Reload RDQ")))
                .permission("RaindropQuests.command.reload")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.reload())
                .build());

        // The full form is '<prefix> node send'. It carries an optional flag for each literal and
        // is gated by confirmation like reload.
        this.manager.command(builder
                .literal("node")
                .literal("send")
                .flag(manager.flagBuilder("node").withDescription(ArgumentDescription.of("Node server command")))
                .flag(manager.flagBuilder("send").withDescription(ArgumentDescription.of("Send node data to master server")))
                .permission("RaindropQuests.command.node")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.nodeStats(context.getSender()))
                .build());

        // Typed as '<prefix> roll quests'. The sender is the only value passed to
        // QuestCommands.rollQuests, and confirmation applies when it is enabled in settings.
        this.manager.command(builder
                .literal("roll")
                .literal("quests")
                .flag(manager.flagBuilder("roll").withDescription(ArgumentDescription.of("Roll new quests")))
                .permission("RaindropQuests.command.roll")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> QuestCommands.rollQuests(context.getSender()))
                .build());

        // Takes no arguments; the handler receives only the sender. It is gated by confirmation
        // when that is enabled.
        this.manager.command(builder
                .literal("convert")
                .flag(manager.flagBuilder("convert").withDescription(ArgumentDescription.of("Convert held item to Yaml String")))
                .permission("RaindropQuests.command.convert")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.convertItem(context.getSender()))
                .build());

        // Path '<prefix> admin quest reset <target> <questID>'. Both values are single-word
        // strings whose player and quest ID suggestions do not limit what is accepted, so
        // QuestCommands.resetCoolDown receives them as typed.
        this.manager.command(builder
                .literal("admin")
                .literal("quest")
                .flag(manager.flagBuilder("quest").withDescription(ArgumentDescription.of("Reset quest cool down")))
                .literal("reset")
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("questID").withSuggestionsProvider((cmd, i) -> Suggestions.questIDs(cmd, i)))
                .permission("RaindropQuests.command.admin.quest.reset")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> QuestCommands.resetCoolDown(context.getSender(), context.get("target"), context.get("questID")))
                .build());

        // Opens a GUI for the sender. It takes no arguments and needs no confirmation, so it runs
        // as soon as the permission check passes.
        this.manager.command(builder
                .literal("rankup")
                .flag(manager.flagBuilder("rankup").withDescription(ArgumentDescription.of("Open rank up GUI")))
                .permission("RaindropQuests.command.rankup")
                .handler(context -> GUICommands.rankUp(context.getSender()))
                .build());

        // 'number' is optional and stays a string. '<prefix> pouch' passes "1" through
        // getOrDefault, '<prefix> pouch 3' passes "3", and a non-numeric word is passed unchanged
        // to QuestCommands.openQuestInventory.
        this.manager.command(builder
                .literal("pouch")
                .flag(manager.flagBuilder("pouch").withDescription(ArgumentDescription.of("Open Quest pouch")))
                .argument(StringArgument.optional("number"))
                .permission("RaindropQuests.command.pouch")
                .handler(context -> QuestCommands.openQuestInventory(context.getSender(), context.getOrDefault("number", "1")))
                .build());

        // The bare 'achievements' literal is an executable command on its own, and the next
        // registration also makes it the parent of 'all'.
        this.manager.command(builder
                .literal("achievements")
                .flag(manager.flagBuilder("achievements").withDescription(ArgumentDescription.of("Open achievements GUI")))
                .permission("RaindropQuests.command.achievements")
                .handler(context -> GUICommands.achievements(context.getSender()))
                .build());

        // cloud lets a literal be executable while it also has children. So '<prefix>
        // achievements' opens one view and '<prefix> achievements all' opens another, each under
        // its own permission.
        this.manager.command(builder
                .literal("achievements")
                .literal("all")
                .flag(manager.flagBuilder("achievements").withDescription(ArgumentDescription.of("Open achievements GUI")))
                .permission("RaindropQuests.command.achievements.all")
                .handler(context -> GUICommands.achievementsView(context.getSender()))
                .build());

        // Typed as '<prefix> stats'. It takes no arguments and passes only the sender to
        // GUICommands.stats.
        this.manager.command(builder
                .literal("stats")
                .flag(manager.flagBuilder("stats").withDescription(ArgumentDescription.of("Open RDQ stats GUI")))
                .permission("RaindropQuests.command.stats")
                .handler(context -> GUICommands.stats(context.getSender()))
                .build());

        // Typed as '<prefix> titles'. It has no arguments or confirmation and passes only the
        // sender.
        this.manager.command(builder
                .literal("titles")
                .flag(manager.flagBuilder("titles").withDescription(ArgumentDescription.of("Open the titles GUI")))
                .permission("RaindropQuests.command.titles")
                .handler(context -> GUICommands.titles(context.getSender()))
                .build());

        // Typed as '<prefix> regulator'. It has no arguments or confirmation and passes only the
        // sender.
        this.manager.command(builder
                .literal("regulator")
                .flag(manager.flagBuilder("regulator").withDescription(ArgumentDescription.of("Open the regulator GUI")))
                .permission("RaindropQuests.command.regulator")
                .handler(context -> GUICommands.regulator(context.getSender()))
                .build());

        // Typed as '<prefix> main'. It has no arguments or confirmation and passes only the
        // sender.
        this.manager.command(builder
                .literal("main")
                .flag(manager.flagBuilder("main").withDescription(ArgumentDescription.of("Open the main GUI")))
                .permission("RaindropQuests.command.main")
                .handler(context -> GUICommands.mainGUI(context.getSender()))
                .build());

        // Typed as '<prefix> shop'. It has no arguments or confirmation and passes only the
        // sender.
        this.manager.command(builder
                .literal("shop")
                .flag(manager.flagBuilder("shop").withDescription(ArgumentDescription.of("Open the shop GUI")))
                .permission("RaindropQuests.command.shop")
                .handler(context -> GUICommands.shopGUI(context.getSender()))
                .build());

        // Creates the 'create' literal node under the prefix, which 'create permissions' below
        // shares. It is confirmation-gated, and the handler receives only the sender.
        this.manager.command(builder
                .literal("create")
                .literal("groups")
                .flag(manager.flagBuilder("groups").withDescription(ArgumentDescription.of("Create groups in LuckPerms")))
                .permission("RaindropQuests.command.create.groups")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.createGroups(context.getSender()))
                .build());

        // This is a second child of the 'create' node, with its own permission node and the same
        // confirmation rule as 'create groups'.
        this.manager.command(builder
                .literal("create")
                .literal("permissions")
                .flag(manager.flagBuilder("groups").withDescription(ArgumentDescription.of("Create default permissions for Ranks")))
                .permission("RaindropQuests.command.create.permissions")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.createPermissions(context.getSender()))
                .build());

        // Typed as '<prefix> condense melons'. It is confirmation-gated when enabled, and only the
        // sender is passed to PlayerCommands.condense.
        this.manager.command(builder
                .literal("condense")
                .literal("melons")
                .flag(manager.flagBuilder("melons").withDescription(ArgumentDescription.of("Condense inventory melon slices")))
                .permission("RaindropQuests.command.condense")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PlayerCommands.condense(context.getSender()))
                .build());

        // The full form is '<prefix> sync kills', with an optional flag for each literal. It is
        // held for confirmation when that setting is on.
        this.manager.command(builder
                .literal("sync")
                .literal("kills")
                .flag(manager.flagBuilder("sync").withDescription(ArgumentDescription.of("Sync stats to RDQ")))
                .flag(manager.flagBuilder("kills").withDescription(ArgumentDescription.of("Sync kills to RDQ")))
                .permission("RaindropQuests.command.sync.kills")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.syncStats(context.getSender()))
                .build());

        // Typed as '<prefix> quests'. This is a separate top-level literal from 'roll quests' and
        // 'admin quests', so the three do not collide.
        this.manager.command(builder
                .literal("quests")
                .flag(manager.flagBuilder("quests").withDescription(ArgumentDescription.of("Open the quest GUI")))
                .permission("RaindropQuests.command.quests")
                .handler(context -> GUICommands.questGUI(context.getSender()))
                .build());

        // 'type' is a single word whose suggestions come from Suggestions.allMobTypes. Any word is
        // accepted and passed as text to KillCommands.killCount.
        this.manager.command(builder
                .literal("kills")
                .flag(manager.flagBuilder("kills").withDescription(ArgumentDescription.of("Get kill count ")))
                .argument(StringArgument.<CommandSender>builder("type").withSuggestionsProvider((cmd, i) -> Suggestions.allMobTypes(cmd, i)))
                .permission("RaindropQuests.command.kills")
                .handler(context -> KillCommands.killCount(context.getSender(), context.get("type")))
                .build());

        // The full form is '<prefix> run achievements'. Unlike most other commands that change
        // data, it carries no confirmation meta, so it runs immediately.
        this.manager.command(builder
                .literal("run")
                .literal("achievements")
                .flag(manager.flagBuilder("run").withDescription(ArgumentDescription.of("Run Achievements")))
                .permission("RaindropQuests.command.run.achievements")
                .handler(context -> AchievementCommands.runAchievements(context.getSender()))
                .build());

        // 'type' is a single word suggested by Suggestions.getSaveTypes and passed as text to
        // PluginCommands.saveData. Confirmation applies when enabled.
        this.manager.command(builder
                .literal("save")
                .flag(manager.flagBuilder("save").withDescription(ArgumentDescription.of("Save data to RDQ DB")))
                .argument(StringArgument.<CommandSender>builder("type").withSuggestionsProvider((cmd, i) -> Suggestions.getSaveTypes(cmd, i)))
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.saveData(context.getSender(), context.get("type")))
                .build());

        // Typed as '<prefix> passives'. It has no arguments and passes only the sender to
        // GUICommands.passiveGUI.
        this.manager.command(builder
                .literal("passives")
                .flag(manager.flagBuilder("passives").withDescription(ArgumentDescription.of("Open the passive GUI")))
                .permission("RaindropQuests.command.passives")
                .handler(context -> GUICommands.passiveGUI(context.getSender()))
                .build());

        // Typed as '<prefix> bounties'. It needs RaindropQuests.command.bounty and passes only the
        // sender.
        this.manager.command(builder
                .literal("bounties")
                .flag(manager.flagBuilder("bounties").withDescription(ArgumentDescription.of("Open the bounties GUI")))
                .permission("RaindropQuests.command.bounty")
                .handler(context -> PlayerCommands.openBounties(context.getSender()))
                .build());

        // Path '<prefix> admin bounty remove <target>'. It adds a 'bounty' child under the shared
        // 'admin' node, and the target name is passed as typed without confirmation.
        this.manager.command(builder
                .literal("admin")
                .literal("bounty")
                .literal("remove")
                .flag(manager.flagBuilder("bounty").withDescription(ArgumentDescription.of("Remove target players bounty")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .permission("RaindropQuests.command.admin.bounty.remove")
                .handler(context -> PlayerCommands.removeBounty(context.getSender(), context.get("target")))
                .build());

        // 'password' is a single-word string argument, so a value with spaces cannot be given;
        // extra words make the input fail to parse. The target and password reach
        // PluginCommands.webChangePassword after confirmation when it is enabled.
        this.manager.command(builder
                .literal("admin")
                .literal("web")
                .literal("set")
                .flag(manager.flagBuilder("set").withDescription(ArgumentDescription.of("Set web password")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.builder("password"))
                .permission("RaindropQuests.command.admin.web.set.password")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.webChangePassword(context.getSender(), context.get("target"), context.get("password")))
                .build());

        // 'amount' is an optional double with default 0.0. '<prefix> bounty create <player>
        // <type>' passes 0.0, and adding '250' passes 250.0. A value that is not a number is
        // rejected before PlayerCommands.createBounty runs.
        this.manager.command(builder
                .literal("bounty")
                .literal("create")
                .flag(manager.flagBuilder("create").withDescription(ArgumentDescription.of("Create bounty")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("type").withSuggestionsProvider((cmd, i) -> Suggestions.suggestBountyType(cmd, i)))
                .argument(DoubleArgument.optional("amount", 0.0))
                .permission("RaindropQuests.command.create.bounty")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PlayerCommands.createBounty(context.getSender(), context.get("target"), context.get("type"), context.get("amount")))
                .build());

        // This is a second child of the shared 'admin web' node. It takes only the target and is
        // confirmation-gated when enabled.
        this.manager.command(builder
                .literal("admin")
                .literal("web")
                .literal("reset")
                .flag(manager.flagBuilder("reset").withDescription(ArgumentDescription.of("Reset web account")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .permission("RaindropQuests.command.admin.web.reset")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.webRemoveAccount(context.getSender(), context.get("target")))
                .build());

        // The three 'admin ranks' commands share one node, and each has its own permission.
        // 'RankID' is suggested from Suggestions.suggestRanks but accepts any word.
        this.manager.command(builder
                .literal("admin")
                .literal("ranks")
                .literal("remove")
                .flag(manager.flagBuilder("ranks").withDescription(ArgumentDescription.of("Manipulate player ranks")))
                .flag(manager.flagBuilder("remove").withDescription(ArgumentDescription.of("Remove player rank")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("RankID").withSuggestionsProvider((cmd, i) -> Suggestions.suggestRanks(cmd, i)))
                .permission("RaindropQuests.command.admin.ranks.remove")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.removeRank(context.getSender(), context.get("target"), context.get("RankID")))
                .build());

        // This mirrors 'ranks remove' with the same two arguments in the same order, calling
        // PluginCommands.addRank instead.
        this.manager.command(builder
                .literal("admin")
                .literal("ranks")
                .literal("add")
                .flag(manager.flagBuilder("ranks").withDescription(ArgumentDescription.of("Manipulate player ranks")))
                .flag(manager.flagBuilder("add").withDescription(ArgumentDescription.of("Add player rank")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("RankID").withSuggestionsProvider((cmd, i) -> Suggestions.suggestRanks(cmd, i)))
                .permission("RaindropQuests.command.admin.ranks.add")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.addRank(context.getSender(), context.get("target"), context.get("RankID")))
                .build());

        // Takes only the target, so '<prefix> admin ranks clear <player>' is the whole command. It
        // is confirmation-gated when enabled.
        this.manager.command(builder
                .literal("admin")
                .literal("ranks")
                .literal("clear")
                .flag(manager.flagBuilder("ranks").withDescription(ArgumentDescription.of("Manipulate player ranks")))
                .flag(manager.flagBuilder("clear").withDescription(ArgumentDescription.of("Clear player ranks")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .permission("RaindropQuests.command.admin.ranks.clear")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.clearRanks(context.getSender(), context.get("target")))
                .build());

        // The three 'admin achievements' commands share one node. 'AchievementID' is suggested
        // from Suggestions.suggestAchievements, but any word is accepted.
        this.manager.command(builder
                .literal("admin")
                .literal("achievements")
                .literal("remove")
                .flag(manager.flagBuilder("achievements").withDescription(ArgumentDescription.of("Manipulate player achievements")))
                .flag(manager.flagBuilder("remove").withDescription(ArgumentDescription.of("Remove player achievement")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("AchievementID").withSuggestionsProvider((cmd, i) -> Suggestions.suggestAchievements(cmd, i)))
                .permission("RaindropQuests.command.admin.achievements.remove")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.removeAchievement(context.getSender(), context.get("target"), context.get("AchievementID")))
                .build());

        // This mirrors 'achievements remove' with the same two arguments in the same order,
        // calling PluginCommands.addAchievement.
        this.manager.command(builder
                .literal("admin")
                .literal("achievements")
                .literal("add")
                .flag(manager.flagBuilder("achievements").withDescription(ArgumentDescription.of("Manipulate player achievements")))
                .flag(manager.flagBuilder("add").withDescription(ArgumentDescription.of("Add player achievement")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("AchievementID").withSuggestionsProvider((cmd, i) -> Suggestions.suggestAchievements(cmd, i)))
                .permission("RaindropQuests.command.admin.achievements.add")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.addAchievement(context.getSender(), context.get("target"), context.get("AchievementID")))
                .build());

        // asOptional makes 'AchievementID' optional, so '<prefix> admin achievements clear
        // <player>' parses without it. The target is handed to PluginCommands.clearAchievements.
        this.manager.command(builder
                .literal("admin")
                .literal("achievements")
                .literal("clear")
                .flag(manager.flagBuilder("achievements").withDescription(ArgumentDescription.of("Manipulate player achievements")))
                .flag(manager.flagBuilder("remove").withDescription(ArgumentDescription.of("Clear player achievements")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("AchievementID").withSuggestionsProvider((cmd, i) -> Suggestions.suggestAchievements(cmd, i)).asOptional())
                .permission("RaindropQuests.command.admin.achievements.clear")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.clearAchievements(context.getSender(), context.get("target")))
                .build());

        // Typed as '<prefix> admin stats clear <target>'. The target is passed as typed after
        // confirmation, when that setting is on.
        this.manager.command(builder
                .literal("admin")
                .literal("stats")
                .literal("clear")
                .flag(manager.flagBuilder("stats").withDescription(ArgumentDescription.of("Manipulate player stats")))
                .flag(manager.flagBuilder("clear").withDescription(ArgumentDescription.of("Clear player stats")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .permission("RaindropQuests.command.admin.stats.clear")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.clearStats(context.getSender(), context.get("target")))
                .build());

        // 'QuestID' is optional, and getOrDefault turns an omitted value into null. So
        // PluginCommands.resetQuestCD receives null for '<prefix> admin quests reset <player>' and
        // the given ID when one is typed.
        this.manager.command(builder
                .literal("admin")
                .literal("quests")
                .literal("reset")
                .flag(manager.flagBuilder("quests").withDescription(ArgumentDescription.of("Manipulate player quests")))
                .flag(manager.flagBuilder("remove").withDescription(ArgumentDescription.of("Reset players cool down for quest")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.optional("QuestID"))
                .permission("RaindropQuests.command.admin.quests.remove")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PluginCommands.resetQuestCD(context.getSender(), context.get("target"), context.getOrDefault("QuestID", null)))
                .build());

        // 'status' is a plain string even though its suggestions come from
        // Suggestions.getBooleans, so any word is accepted and passed as text. The three arguments
        // are passed in the order target, passive, status.
        this.manager.command(builder
                .literal("admin")
                .literal("passives")
                .flag(manager.flagBuilder("passives").withDescription(ArgumentDescription.of("Set passives command")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("passive").withSuggestionsProvider((cmd, i) -> Suggestions.suggestAdminPassives(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("status").withSuggestionsProvider((cmd, i) -> Suggestions.getBooleans(cmd, i)))
                .permission("RaindropQuests.command.admin.passives")
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PassiveCommands.commandPassive(context.getSender(), context.get("target"), context.get("passive"), context.get("status")))
                .build());

        // As in the admin form, 'status' reaches PassiveCommands.togglePassive as text, not as a
        // parsed boolean. Here the passive applies to the sender, so no target is given.
        this.manager.command(builder
                .literal("toggle")
                .flag(manager.flagBuilder("toggle").withDescription(ArgumentDescription.of("Toggle passive command")))
                .argument(StringArgument.<CommandSender>builder("passive").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPassivesToggleAll(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("status").withSuggestionsProvider((cmd, i) -> Suggestions.getBooleans(cmd, i)))
                .permission("RaindropQuests.command.passives.toggle")
                .handler(context -> PassiveCommands.togglePassive(context.getSender(), context.get("passive"), context.get("status")))
                .build());

        // 'amount' is parsed by cloud's integer parser, so input like '2.5' is rejected before the
        // handler runs. The value arrives as an Integer, after 'action' and 'target', which stay
        // strings.
        this.manager.command(builder
                .literal("money")
                .flag(manager.flagBuilder("money").withDescription(ArgumentDescription.of("Money manipulation command")))
                .argument(StringArgument.<CommandSender>builder("action").withSuggestionsProvider((cmd, i) -> Suggestions.moneyActions(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(IntegerArgument.<CommandSender>builder("amount").withSuggestionsProvider((cmd, i) -> Suggestions.getAmounts(cmd, i)))
                .meta(CommandConfirmationManager.META_CONFIRMATION_REQUIRED, RDQ.getInstance().getSettings().isConfirmation())
                .handler(context -> PlayerCommands.money(context.getSender(), context.get("action"), context.get("target"), context.get("amount")))
                .build());

        // The arguments are passed in the order target, item, amount. 'amount' must parse as an
        // integer, while the item name is passed as typed.
        this.manager.command(builder
                .literal("give")
                .flag(manager.flagBuilder("give").withDescription(ArgumentDescription.of("Give custom RDQ items")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("item").withSuggestionsProvider((cmd, i) -> Suggestions.getItems(cmd, i)))
                .argument(IntegerArgument.<CommandSender>builder("amount").withSuggestionsProvider((cmd, i) -> Suggestions.getAmounts(cmd, i)))
                .permission("RaindropQuests.command.give")
                .handler(context -> ItemCommands.give(context.getSender(), context.get("target"), context.get("item"), context.get("amount")))
                .build());

        // Takes four arguments, passed in order to ItemCommands.giveToken. Only 'amount' is parsed
        // as a number; item and type are words whose suggestions do not restrict them.
        this.manager.command(builder
                .literal("token")
                .flag(manager.flagBuilder("token").withDescription(ArgumentDescription.of("Give RDQ token")))
                .argument(StringArgument.<CommandSender>builder("target").withSuggestionsProvider((cmd, i) -> Suggestions.suggestPlayers(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("item").withSuggestionsProvider((cmd, i) -> Suggestions.getTokensSuggestions(cmd, i)))
                .argument(StringArgument.<CommandSender>builder("type").withSuggestionsProvider((cmd, i) -> Suggestions.getTokenTypes(cmd, i)))
                .argument(IntegerArgument.<CommandSender>builder("amount").withSuggestionsProvider((cmd, i) -> Suggestions.getAmounts(cmd, i)))
                .permission("RaindropQuests.command.token")
                .handler(context -> ItemCommands.giveToken(context.getSender(), context.get("target"), context.get("item"), context.get("type"), context.get("amount")))
                .build());

        // Registered last with the confirmation manager's own handler. '<prefix> confirm' runs the
        // sender's pending command if it was queued within the last 30 seconds; otherwise the
        // 'Pending' notifier message is sent. Its description is set through meta rather than a
        // flag.
        this.manager.command(builder
                .literal("confirm")
                .meta(CommandMeta.DESCRIPTION, "Confirm a pending command")
                .handler(confirmationManager.createConfirmationExecutionHandler()));
    }
}
