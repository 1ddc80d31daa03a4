/*
 * A concrete class in this stub, unlike the game, where MutableShipStatsAPI is an interface.
 */
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

/** Stand-in for the host game's MutableShipStatsAPI: the ship stats the mod touches; multipliers start at 1, amounts at 0 (the host sets their base). */
public class MutableShipStatsAPI {
    private CombatEntityAPI entity;
    private FleetMemberAPI fleetMember;
    private ShipVariantAPI variant;
    private final DynamicStatsAPI dynamic = new DynamicStatsAPI();

    private final MutableStat acceleration = new MutableStat(0), deceleration = new MutableStat(0),
            turnAcceleration = new MutableStat(0), maxSpeed = new MutableStat(0), maxTurnRate = new MutableStat(0),
            autofireAimAccuracy = new MutableStat(0), eccmChance = new MutableStat(0), missileGuidance = new MutableStat(0),
            fluxCapacity = new MutableStat(0), fluxDissipation = new MutableStat(0), sensorProfile = new MutableStat(0),
            sensorStrength = new MutableStat(0), suppliesPerMonth = new MutableStat(0),
            baseCRRecoveryRatePercentPerDay = new MutableStat(0),
            ballisticRoFMult = new MutableStat(1), energyRoFMult = new MutableStat(1),
            energyWeaponDamageMult = new MutableStat(1), missileWeaponDamageMult = new MutableStat(1),
            damageToFighters = new MutableStat(1), damageToMissiles = new MutableStat(1),
            damageToFrigates = new MutableStat(1), damageToDestroyers = new MutableStat(1),
            damageToCruisers = new MutableStat(1), damageToCapital = new MutableStat(1),
            energyDamageTakenMult = new MutableStat(1), fragmentationDamageTakenMult = new MutableStat(1),
            hullDamageTakenMult = new MutableStat(1), armorDamageTakenMult = new MutableStat(1),
            fighterRefitTimeMult = new MutableStat(1), maxRecoilMult = new MutableStat(1),
            recoilPerShotMult = new MutableStat(1), recoilDecayMult = new MutableStat(1),
            projectileSpeedMult = new MutableStat(1), timeMult = new MutableStat(1);
    private final StatBonus armorBonus = new StatBonus(), ballisticWeaponRangeBonus = new StatBonus(),
            energyWeaponRangeBonus = new StatBonus(), missileWeaponRangeBonus = new StatBonus(),
            missileAccelerationBonus = new StatBonus(), missileHealthBonus = new StatBonus(),
            missileMaxSpeedBonus = new StatBonus(), missileMaxTurnRateBonus = new StatBonus(),
            missileTurnAccelerationBonus = new StatBonus(), nonBeamPDWeaponRangeBonus = new StatBonus(),
            weaponTurnRateBonus = new StatBonus(), cargoMod = new StatBonus(), minCrewMod = new StatBonus();

    public CombatEntityAPI getEntity() { return entity; }
    public void setEntity(CombatEntityAPI entity) { this.entity = entity; }
    public FleetMemberAPI getFleetMember() { return fleetMember; }
    public void setFleetMember(FleetMemberAPI fleetMember) { this.fleetMember = fleetMember; }
    public ShipVariantAPI getVariant() { return variant; }
    public void setVariant(ShipVariantAPI variant) { this.variant = variant; }
    public DynamicStatsAPI getDynamic() { return dynamic; }

    public MutableStat getAcceleration() { return acceleration; }
    public MutableStat getDeceleration() { return deceleration; }
    public MutableStat getTurnAcceleration() { return turnAcceleration; }
    public MutableStat getMaxSpeed() { return maxSpeed; }
    public MutableStat getMaxTurnRate() { return maxTurnRate; }
    public MutableStat getAutofireAimAccuracy() { return autofireAimAccuracy; }
    public MutableStat getEccmChance() { return eccmChance; }
    public MutableStat getMissileGuidance() { return missileGuidance; }
    public MutableStat getFluxCapacity() { return fluxCapacity; }
    public MutableStat getFluxDissipation() { return fluxDissipation; }
    public MutableStat getSensorProfile() { return sensorProfile; }
    public MutableStat getSensorStrength() { return sensorStrength; }
    public MutableStat getSuppliesPerMonth() { return suppliesPerMonth; }
    public MutableStat getBaseCRRecoveryRatePercentPerDay() { return baseCRRecoveryRatePercentPerDay; }
    public MutableStat getBallisticRoFMult() { return ballisticRoFMult; }
    public MutableStat getEnergyRoFMult() { return energyRoFMult; }
    public MutableStat getEnergyWeaponDamageMult() { return energyWeaponDamageMult; }
    public MutableStat getMissileWeaponDamageMult() { return missileWeaponDamageMult; }
    public MutableStat getDamageToFighters() { return damageToFighters; }
    public MutableStat getDamageToMissiles() { return damageToMissiles; }
    public MutableStat getDamageToFrigates() { return damageToFrigates; }
    public MutableStat getDamageToDestroyers() { return damageToDestroyers; }
    public MutableStat getDamageToCruisers() { return damageToCruisers; }
    public MutableStat getDamageToCapital() { return damageToCapital; }
    public MutableStat getEnergyDamageTakenMult() { return energyDamageTakenMult; }
    public MutableStat getFragmentationDamageTakenMult() { return fragmentationDamageTakenMult; }
    public MutableStat getHullDamageTakenMult() { return hullDamageTakenMult; }
    public MutableStat getArmorDamageTakenMult() { return armorDamageTakenMult; }
    public MutableStat getFighterRefitTimeMult() { return fighterRefitTimeMult; }
    public MutableStat getMaxRecoilMult() { return maxRecoilMult; }
    public MutableStat getRecoilPerShotMult() { return recoilPerShotMult; }
    public MutableStat getRecoilDecayMult() { return recoilDecayMult; }
    public MutableStat getProjectileSpeedMult() { return projectileSpeedMult; }
    public MutableStat getTimeMult() { return timeMult; }
    public StatBonus getArmorBonus() { return armorBonus; }
    public StatBonus getBallisticWeaponRangeBonus() { return ballisticWeaponRangeBonus; }
    public StatBonus getEnergyWeaponRangeBonus() { return energyWeaponRangeBonus; }
    public StatBonus getMissileWeaponRangeBonus() { return missileWeaponRangeBonus; }
    public StatBonus getMissileAccelerationBonus() { return missileAccelerationBonus; }
    public StatBonus getMissileHealthBonus() { return missileHealthBonus; }
    public StatBonus getMissileMaxSpeedBonus() { return missileMaxSpeedBonus; }
    public StatBonus getMissileMaxTurnRateBonus() { return missileMaxTurnRateBonus; }
    public StatBonus getMissileTurnAccelerationBonus() { return missileTurnAccelerationBonus; }
    public StatBonus getNonBeamPDWeaponRangeBonus() { return nonBeamPDWeaponRangeBonus; }
    public StatBonus getWeaponTurnRateBonus() { return weaponTurnRateBonus; }
    public StatBonus getCargoMod() { return cargoMod; }
    public StatBonus getMinCrewMod() { return minCrewMod; }
}
