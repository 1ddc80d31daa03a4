/*
 * Two rule commands tied to the person the player is talking to. SetRecommendation stores that
 * person in sector memory, along with a seal text made of their rank and name. ReduceRecommender
 * changes that person's relationship with the player by the amount in the second token. Either
 * command returns false when the target has no active person; otherwise every command returns
 * true.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

public class UAFRecommendation extends BaseCommandPlugin {

	public UAFRecommendation() {
	}

    @Override
	public boolean execute(String ruleId, final InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
    	String args = params.get(0).getString(memoryMap);
        
        // Comparing from the literal side keeps a null token value from throwing; such a value
        // just matches neither branch.
        if ("SetRecommendation".equals(args)) {
        	SectorEntityToken entity = dialog.getInteractionTarget();
        	
            if (entity.getActivePerson() == null) return false;
        	
        	//Set the recommendation entity
        	
        	Global.getSector().getMemoryWithoutUpdate().set("$UAF_RecommendationEnt", entity.getActivePerson());
        	
        	//Set the recommendation seal
        	Global.getSector().getMemoryWithoutUpdate().set("$UAF_RecommendationSeal",
        			entity.getActivePerson().getRank() + " " +
        			entity.getActivePerson().getNameString());
        }
        
        if ("ReduceRecommender".equals(args)) {
        	SectorEntityToken entity = dialog.getInteractionTarget();
        	
            if (entity.getActivePerson() == null) return false;
        	
        	//Adjust the recommender's relationship with the player
        	
        	entity.getActivePerson().getRelToPlayer().adjustRelationship(params.get(1).getFloat(memoryMap), RepLevel.SUSPICIOUS);
        }
        return true;
	}
    
    
    
}
