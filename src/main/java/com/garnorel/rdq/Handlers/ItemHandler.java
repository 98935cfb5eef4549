/*
 * Builds and holds the plugin's catalog of custom items, filling it once from the constructor.
 * registerItems puts the seven condense families into condenseItemMap under short names. It then
 * appends every other feature item to allCustomItems through the per-category register methods.
 * Last, it derives commandItems from both collections by reading the ID each ItemStack stores in
 * its persistent data, and adds the guide book under a fixed key. unregisterItems walks the same
 * two collections to drop their recipes, and the getters hand out the live collections themselves.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Information.PlayerBook;
import com.garnorel.rdq.Items.ADeformation.RAtomicHopper;
import com.garnorel.rdq.Items.Collector.RCollector;
import com.garnorel.rdq.Items.Condense.RCobblestone;
import com.garnorel.rdq.Items.Condense.RDirt;
import com.garnorel.rdq.Items.Condense.REndStone;
import com.garnorel.rdq.Items.Condense.RGravel;
import com.garnorel.rdq.Items.Condense.RNetherrack;
import com.garnorel.rdq.Items.Condense.RSand;
import com.garnorel.rdq.Items.Condense.RStone;
import com.garnorel.rdq.Items.Crystallize.RCrystallizeItem;
import com.garnorel.rdq.Items.Expedire.RWheat;
import com.garnorel.rdq.Items.Jobs.RJobsToken;
import com.garnorel.rdq.Items.McMMO.RSkillToken;
import com.garnorel.rdq.Items.Mechanization.RCraftHopper;
import com.garnorel.rdq.Items.MelonWand;
import com.garnorel.rdq.Items.Mixologist.RAzureBluet;
import com.garnorel.rdq.Items.Mixologist.RBlueOrchid;
import com.garnorel.rdq.Items.Mixologist.RCactus;
import com.garnorel.rdq.Items.Mixologist.RCocoaBeans;
import com.garnorel.rdq.Items.Mixologist.RCornflower;
import com.garnorel.rdq.Items.Mixologist.RDandelion;
import com.garnorel.rdq.Items.Mixologist.RLilac;
import com.garnorel.rdq.Items.Mixologist.RLily;
import com.garnorel.rdq.Items.Mixologist.ROrangeTulip;
import com.garnorel.rdq.Items.Mixologist.RPinkTulip;
import com.garnorel.rdq.Items.Mixologist.RRedTulip;
import com.garnorel.rdq.Items.Mixologist.RSeaPickle;
import com.garnorel.rdq.Items.Mixologist.RWitherRose;
import com.garnorel.rdq.Items.NetherCrafting.RNetherAxe;
import com.garnorel.rdq.Items.NetherCrafting.RNetherAxe2;
import com.garnorel.rdq.Items.NetherCrafting.RNetherBoots;
import com.garnorel.rdq.Items.NetherCrafting.RNetherChestplate;
import com.garnorel.rdq.Items.NetherCrafting.RNetherHelmet;
import com.garnorel.rdq.Items.NetherCrafting.RNetherHoe;
import com.garnorel.rdq.Items.NetherCrafting.RNetherHoe2;
import com.garnorel.rdq.Items.NetherCrafting.RNetherLegs;
import com.garnorel.rdq.Items.NetherCrafting.RNetherPickaxe;
import com.garnorel.rdq.Items.NetherCrafting.RNetherShovel;
import com.garnorel.rdq.Items.NetherCrafting.RNetherSword;
import com.garnorel.rdq.Items.QStorage.QStorageItem;
import com.garnorel.rdq.Items.RCondenseItem;
import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.Items.Superheat.RCopperOre;
import com.garnorel.rdq.Items.Superheat.RDeepCopperOre;
import com.garnorel.rdq.Items.Superheat.RDeepGoldOre;
import com.garnorel.rdq.Items.Superheat.RDeepIronOre;
import com.garnorel.rdq.Items.Superheat.RGoldOre;
import com.garnorel.rdq.Items.Superheat.RIronOre;
import com.garnorel.rdq.Items.Transmogrification.RLeatherItem;
import com.garnorel.rdq.Items.Transmutation.REnchantedGoldenApple;
import com.garnorel.rdq.Items.Transmutation.RGoldenApple;
import com.garnorel.rdq.Items.Transmutation.RGoldenCarrot;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ItemHandler {

    /**
     * Short family name, such as "cobble" or "sand", to the object that owns that family's nine
     * tiered stacks and its condense recipes.
     */
    private final Map<String, RCondenseItem> condenseItemMap = new HashMap<>();
    /**
     * Every non-condense custom item, in registration order; both commandItems and recipe removal
     * are driven from this list.
     */
    private final List<RItemStack> allCustomItems = new ArrayList<>();

    /**
     * Persistent ID to ItemStack, plus the literal "guidebook" key. Keys come from getID, so any
     * stacks without an ID all land on the empty-string key and each overwrites the one before.
     */
    private final Map<String, ItemStack> commandItems = new HashMap<>();

    /**
     * Registration happens during construction, so the catalog is full as soon as the handler
     * exists.
     */
    public ItemHandler() {
        registerItems();
    }

    /**
     * Public, so a second call appends every item to allCustomItems again, while the map puts
     * simply replace existing entries with fresh objects.
     */
    public void registerItems() {

        // Adds custom Condense Items
        RCobblestone rCobblestone = new RCobblestone();
        RDirt rDirt = new RDirt();
        REndStone rEndStone = new REndStone();
        RGravel rGravel = new RGravel();
        RNetherrack rNetherrack = new RNetherrack();
        RSand rSand = new RSand();
        RStone rStone = new RStone();

        // These keys are separate from the item IDs; commandItems is keyed by each tier's stored
        // ID, not by these names.
        condenseItemMap.put("cobble", rCobblestone);
        condenseItemMap.put("dirt", rDirt);
        condenseItemMap.put("endstone", rEndStone);
        condenseItemMap.put("gravel", rGravel);
        condenseItemMap.put("netherrack", rNetherrack);
        condenseItemMap.put("sand", rSand);
        condenseItemMap.put("stone", rStone);

        // Adds custom Feature Items

        RCollector rCollector = new RCollector();
        // The feature items are added before the category methods, so they come first in
        // allCustomItems.
        allCustomItems.add(rCollector);

        QStorageItem qStorageItem = new QStorageItem();
        allCustomItems.add(qStorageItem);

        RCrystallizeItem rCrystallizeItem = new RCrystallizeItem();
        allCustomItems.add(rCrystallizeItem);

        // Other Items

        registerMechanization();
        registerADeformation();
        registerMixologistItems();
        registerTransmutationItems();
        registerTransmogrification();
        registerExpedire();
        registerNetherCrafting();
        registerSuperheatCrafting();
        registerJobTokens();
        registerSkillTokens();
        registerMelonWand();

        // Must run after all the registration above, because it only reads what the two
        // collections hold at this moment; an item added to allCustomItems later never reaches
        // commandItems unless this runs again.
        addCommandItems();
    }

    /**
     * Flattens both collections into one ID-keyed map, so a single lookup by ID can return any
     * custom ItemStack, whichever family it came from.
     */
    private void addCommandItems() {
        // Maps the ID of every condense tier to its ItemStack
        condenseItemMap.forEach((key, value) -> {
            // Each tier getter is called twice, once to derive the key and once for the value. If
            // two tiers or items share an ID, the later put wins: tier 9 beats tier 1 within a
            // family, and allCustomItems entries beat condense tiers.
            commandItems.put(getID(value.getItemTier1()), value.getItemTier1());
            commandItems.put(getID(value.getItemTier2()), value.getItemTier2());
            commandItems.put(getID(value.getItemTier3()), value.getItemTier3());
            commandItems.put(getID(value.getItemTier4()), value.getItemTier4());
            commandItems.put(getID(value.getItemTier5()), value.getItemTier5());
            commandItems.put(getID(value.getItemTier6()), value.getItemTier6());
            commandItems.put(getID(value.getItemTier7()), value.getItemTier7());
            commandItems.put(getID(value.getItemTier8()), value.getItemTier8());
            commandItems.put(getID(value.getItemTier9()), value.getItemTier9());
        });

        // Maps the ID of every custom item to its ItemStack
        allCustomItems.forEach(item -> commandItems.put(getID(item.getItem()), item.getItem()));

        // Adds Player Guide Book
        registerGuideBook();
    }

    /**
     * Returns the string stored under the plugin-scoped "RDQ" key in the stack's persistent data,
     * or "" when the stack is null or has no such entry, so callers never receive null.
     */
    public String getID(ItemStack item) {
        if (item == null) {
            return "";
        }
        ItemMeta meta = item.getItemMeta();
        // The assert is only evaluated when the JVM runs with assertions enabled.
        assert meta != null;
        PersistentDataContainer container = meta.getPersistentDataContainer();
        // The key is built from the plugin instance on each call, so an ID is found only if the
        // item was tagged under this same namespace and key name with the STRING type.
        String id = container.get(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING);
        if (id == null) {
            return "";
        }
        return id;
    }

    /**
     * Only recipes are removed; condenseItemMap, allCustomItems and commandItems keep all their
     * entries afterwards.
     */
    public void unregisterItems() {
        // Unregister Condense Items
        condenseItemMap.forEach((id, key) ->
                key.unregisterCondenseRecipes());
        // Unregister Custom Items
        allCustomItems.forEach(RItemStack::unregisterRecipe);
    }


    // ------------------------------------ Command Items ------------------------------------ //

    public void registerMelonWand() {
        // Added after registerSkillTokens in registerItems, so the wand ends up last in
        // allCustomItems.
        MelonWand melonWand = new MelonWand();
        allCustomItems.add(melonWand);
    }

    public void registerGuideBook() {
        // Stored under a fixed name instead of an ID from getID, and put after all the ID-keyed
        // entries, so it overwrites any item whose stored ID is also "guidebook".
        commandItems.put("guidebook", PlayerBook.getPlayerBook());
    }

    // ------------------------------------ Mixologist Items ------------------------------------ //


    public void registerMixologistItems() {

        // Each flower or plant item is constructed and appended one by one, thirteen in all, in
        // this order.
        RAzureBluet rAzureBluet = new RAzureBluet();
        allCustomItems.add(rAzureBluet);

        RBlueOrchid rBlueOrchid = new RBlueOrchid();
        allCustomItems.add(rBlueOrchid);

        RCactus rCactus = new RCactus();
        allCustomItems.add(rCactus);

        RCocoaBeans rCocoaBeans = new RCocoaBeans();
        allCustomItems.add(rCocoaBeans);

        RCornflower rCornflower = new RCornflower();
        allCustomItems.add(rCornflower);

        RDandelion rDandelion = new RDandelion();
        allCustomItems.add(rDandelion);

        RLilac rLilac = new RLilac();
        allCustomItems.add(rLilac);

        RLily rLily = new RLily();
        allCustomItems.add(rLily);

        ROrangeTulip rOrangeTulip = new ROrangeTulip();
        allCustomItems.add(rOrangeTulip);

        RPinkTulip rPinkTulip = new RPinkTulip();
        allCustomItems.add(rPinkTulip);

        RRedTulip rRedTulip = new RRedTulip();
        allCustomItems.add(rRedTulip);

        RSeaPickle rSeaPickle = new RSeaPickle();
        allCustomItems.add(rSeaPickle);

        RWitherRose rWitherRose = new RWitherRose();
        allCustomItems.add(rWitherRose);

    }

    // ------------------------------------ Transmutation Items ------------------------------------ //

    public void registerTransmutationItems() {
        // All three are constructed first and then appended in a separate step; the list order
        // follows the add calls, not the construction order.
        REnchantedGoldenApple rEnchantedGoldenApple = new REnchantedGoldenApple();
        RGoldenApple rGoldenApple = new RGoldenApple();
        RGoldenCarrot rGoldenCarrot = new RGoldenCarrot();

        allCustomItems.add(rEnchantedGoldenApple);
        allCustomItems.add(rGoldenApple);
        allCustomItems.add(rGoldenCarrot);
    }

    // ------------------------------------ Transmogrification Items ------------------------------------ //

    public void registerTransmogrification() {
        // A single item makes up this category.
        RLeatherItem rLeatherItem = new RLeatherItem();
        allCustomItems.add(rLeatherItem);
    }

    // ------------------------------------ Mechanization Items ------------------------------------ //

    public void registerMechanization() {
        // Runs first among the category methods in registerItems, so this hopper follows the
        // crystallize item in allCustomItems.
        RCraftHopper rCraftHopper = new RCraftHopper();
        allCustomItems.add(rCraftHopper);
    }

    // ------------------------------------ Deformation Items ------------------------------------ //

    public void registerADeformation() {
        // A single item makes up this category.
        RAtomicHopper rAtomicHopper = new RAtomicHopper();
        allCustomItems.add(rAtomicHopper);
    }

    // ------------------------------------ Expedire Items ------------------------------------ //

    public void registerExpedire() {
        // A single item makes up this category.
        RWheat rWheat = new RWheat();
        allCustomItems.add(rWheat);
    }

    // ------------------------------------ NetherCrafting Items ------------------------------------ //

    public void registerNetherCrafting() {
        // Nether Axe
        RNetherAxe netherAxe = new RNetherAxe();
        // Eleven nether tools and armor pieces are appended, each under its own class, including
        // second axe and hoe variants.
        allCustomItems.add(netherAxe);

        // Nether Axe 2
        RNetherAxe2 netherAxe2 = new RNetherAxe2();
        allCustomItems.add(netherAxe2);

        // Nether Boots
        RNetherBoots netherBoots = new RNetherBoots();
        allCustomItems.add(netherBoots);

        // Nether Chestplate
        RNetherChestplate netherChestplate = new RNetherChestplate();
        allCustomItems.add(netherChestplate);

        // Nether Helmet
        RNetherHelmet netherHelmet = new RNetherHelmet();
        allCustomItems.add(netherHelmet);

        // Nether Hoe
        RNetherHoe netherHoe = new RNetherHoe();
        allCustomItems.add(netherHoe);

        // Nether Hoe 2
        RNetherHoe2 netherHoe2 = new RNetherHoe2();
        allCustomItems.add(netherHoe2);

        // Nether Legs
        RNetherLegs netherLegs = new RNetherLegs();
        allCustomItems.add(netherLegs);

        // Nether Pickaxe
        RNetherPickaxe netherPickaxe = new RNetherPickaxe();
        allCustomItems.add(netherPickaxe);

        // Nether Shovel
        RNetherShovel netherShovel = new RNetherShovel();
        allCustomItems.add(netherShovel);

        // Nether Sword
        RNetherSword netherSword = new RNetherSword();
        allCustomItems.add(netherSword);
    }

    // ------------------------------------ Superheat Crafting Items ------------------------------------ //

    public void registerSuperheatCrafting() {
        // Copper Ore
        RCopperOre rCopperOre = new RCopperOre();
        // Six superheat ores are registered: a normal and a deep variant for each of copper, iron
        // and gold.
        allCustomItems.add(rCopperOre);

        RDeepCopperOre rDeepCopperOre = new RDeepCopperOre();
        allCustomItems.add(rDeepCopperOre);

        RIronOre rIronOre = new RIronOre();
        allCustomItems.add(rIronOre);

        RDeepIronOre rDeepIronOre = new RDeepIronOre();
        allCustomItems.add(rDeepIronOre);

        RGoldOre rGoldOre = new RGoldOre();
        allCustomItems.add(rGoldOre);

        RDeepGoldOre rDeepGoldOre = new RDeepGoldOre();
        allCustomItems.add(rDeepGoldOre);
    }


    // ------------------------------------ Jobs Items ------------------------------------ //

    public void registerJobTokens() {
        // Nothing is registered when Depends.isJobs() is false, so neither the general token nor
        // any per-job token will appear in allCustomItems or commandItems.
        if (Depends.isJobs()) {
            // The no-argument token is added first, ahead of the per-job ones that follow.
            RJobsToken rJobsTokenAll = new RJobsToken();
            allCustomItems.add(rJobsTokenAll);

            // Job names come from the settings' jobs handler, and one token is built for each
            // non-null name, keeping the order the handler returns them in.
            for (String job : RDQ.getInstance().getSettings().getJobsHandler().getJobNames()) {
                // A null job name is skipped without creating a token.
                if (job == null) {
                } else {
                    // With EcoJobs present, color codes are removed from the name before it
                    // reaches the token, so a colored job name yields a token built from plain
                    // text; otherwise the raw name is passed through unchanged.
                    if (Depends.isEcoJobs()) {
                        String s = Utils.stripColors(job);
                        RJobsToken rJobsToken = new RJobsToken(s);
                        allCustomItems.add(rJobsToken);
                    } else {
                        RJobsToken rJobsToken = new RJobsToken(job);
                        allCustomItems.add(rJobsToken);
                    }
                }
            }
        }
    }

    // ------------------------------------ Skills Items ------------------------------------ //

    public void registerSkillTokens() {
        // Guarded by Depends.isSkills(); when it is false, no skill tokens are created at all.
        if (Depends.isSkills()) {
            RSkillToken rSkillTokenAll = new RSkillToken();
            allCustomItems.add(rSkillTokenAll);

            // Unlike the jobs loop, names are passed straight to the token with no null check or
            // color stripping; each non-child skill gets one token after the general one.
            for (String skill : RDQ.getInstance().getSettings().getSkillsInterface().getNonChildSkills()) {
                RSkillToken rSkillToken = new RSkillToken(skill);
                allCustomItems.add(rSkillToken);
            }
        }
    }


    /**
     * Returns the field itself, so changes a caller makes are seen by the handler and by
     * unregisterItems.
     */
    public Map<String, RCondenseItem> getCondenseItemMap() {
        return condenseItemMap;
    }

    /**
     * The live list; adding to it after construction affects unregisterItems but not commandItems,
     * which is only filled by addCommandItems.
     */
    public List<RItemStack> getAllCustomItems() {
        return allCustomItems;
    }

    /**
     * The live map; a caller's puts or removals change what every later lookup sees.
     */
    public Map<String, ItemStack> getCommandItems() {
        return commandItems;
    }
}
