/*
 * Runs the standing drill with StandingDrill's pose model parameters, also switched into
 * basketball mode.
 */
package app.drill3;

import com.fenratia.gsport.human.ModelPara;

public class BasketballStandingDrill extends  StandingDrill {

    @Override
    public ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setBasketball(true);
        return modelPara;
    }

}
