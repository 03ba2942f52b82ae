/*
 * Models a tree of option lists split into four categories: gems, inlays, jades and parcels.
 * OptionsBean holds one OptionsEntity, which holds one list per category, and each category entity
 * holds one List<List<String>> per attribute. Reaching a single value therefore takes options,
 * then a category list, an entry, an attribute, and a row and column index. No field is
 * initialised, so any level is null until a setter or direct assignment fills it, and because
 * every field is public, callers can bypass the accessors.
 */
package main.products.web_gems.model;

import java.util.List;

/**
 * Root of the option lists.
 */
public class OptionsBean {

    /**
     * This is the top of the tree and stays null until set, so callers must check it before
     * reading any category.
     */
    public OptionsEntity options;

    /**
     * Stores the given reference without copying, so later changes to that object show through
     * this bean.
     */
    public void setOptions(OptionsEntity options) {
        this.options = options;
    }

    /**
     * Returns null when nothing was set.
     */
    public OptionsEntity getOptions() {
        return options;
    }

    /**
     * Container for the four category lists; it adds no checks, so a category that was never
     * filled stays null rather than empty.
     */
    public static class OptionsEntity {

        /**
         * Each category is a list of entities, so several option sets can be held per category;
         * code that wants a single set must pick an index and handle an empty list.
         */
        public List<GemsEntity> gems;
        public List<InlaysEntity> inlays;
        /**
         * Unlike gems, inlays and parcels, jades has no getter or setter here and is reached only
         * through the public field.
         */
        public List<JadesEntity> jades;
        public List<ParcelsEntity> parcels;

        /**
         * Setters and getters in this class pass the list reference through unchanged; an empty
         * list and null are both kept as given.
         */
        public void setParcels(List<ParcelsEntity> parcels) {
            this.parcels = parcels;
        }

        public List<ParcelsEntity> getParcels() {
            return parcels;
        }

        public void setGems(List<GemsEntity> gems) {
            this.gems = gems;
        }

        public void setInlays(List<InlaysEntity> inlays) {
            this.inlays = inlays;
        }

        public List<GemsEntity> getGems() {
            return gems;
        }

        public List<InlaysEntity> getInlays() {
            return inlays;
        }

        /**
         * Option lists for the gems category: nine attributes, each with a getter and setter.
         */
        public static class GemsEntity {

            /**
             * Each attribute is a list of rows and each row a list of strings; the code fixes
             * neither the row length nor a meaning per column, so readers must agree on the layout
             * with whatever fills it.
             */
            public List<List<String>> Weight;
            public List<List<String>> Place;
            public List<List<String>> Color;
            public List<List<String>> Process;
            public List<List<String>> Cut;
            public List<List<String>> CutMethod;
            public List<List<String>> CertType;
            public List<List<String>> Shape;
            public List<List<String>> Oiliness;

            /**
             * The Oiliness accessors take a lowercase parameter and assign the field without this,
             * with the same effect as the other setters.
             */
            public List<List<String>> getOiliness() {
                return Oiliness;
            }

            public void setOiliness(List<List<String>> oiliness) {
                Oiliness = oiliness;
            }

            public void setWeight(List<List<String>> Weight) {
                this.Weight = Weight;
            }

            public void setPlace(List<List<String>> Place) {
                this.Place = Place;
            }

            public void setColor(List<List<String>> Color) {
                this.Color = Color;
            }

            public void setProcess(List<List<String>> Process) {
                this.Process = Process;
            }

            public void setCut(List<List<String>> Cut) {
                this.Cut = Cut;
            }

            public void setCutMethod(List<List<String>> CutMethod) {
                this.CutMethod = CutMethod;
            }

            public void setCertType(List<List<String>> CertType) {
                this.CertType = CertType;
            }

            public void setShape(List<List<String>> Shape) {
                this.Shape = Shape;
            }

            /**
             * Getters return the stored list itself, so adding to or removing from the result
             * changes this entity.
             */
            public List<List<String>> getWeight() {
                return Weight;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getColor() {
                return Color;
            }

            public List<List<String>> getProcess() {
                return Process;
            }

            public List<List<String>> getCut() {
                return Cut;
            }

            public List<List<String>> getCutMethod() {
                return CutMethod;
            }

            public List<List<String>> getCertType() {
                return CertType;
            }

            public List<List<String>> getShape() {
                return Shape;
            }
        }

        /**
         * Option lists for inlays: seven attributes have getter and setter pairs, and six more
         * declared at the end have none.
         */
        public static class InlaysEntity {

            public List<List<String>> IsStock;
            public List<List<String>> MainShape;
            public List<List<String>> Material;
            public List<List<String>> Type;
            public List<List<String>> Style;
            /**
             * Place and Status also appear in other categories, but each entity keeps its own
             * separate list.
             */
            public List<List<String>> Place;
            public List<List<String>> Status;

            public void setMainShape(List<List<String>> MainShape) {
                this.MainShape = MainShape;
            }

            public void setMaterial(List<List<String>> Material) {
                this.Material = Material;
            }

            public void setType(List<List<String>> Type) {
                this.Type = Type;
            }

            public void setStyle(List<List<String>> Style) {
                this.Style = Style;
            }

            public void setPlace(List<List<String>> Place) {
                this.Place = Place;
            }

            public void setStatus(List<List<String>> Status) {
                this.Status = Status;
            }

            public void setIsStock(List<List<String>> IsStock) {
                this.IsStock = IsStock;
            }

            public List<List<String>> getMainShape() {
                return MainShape;
            }

            public List<List<String>> getMaterial() {
                return Material;
            }

            public List<List<String>> getType() {
                return Type;
            }

            public List<List<String>> getStyle() {
                return Style;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            public List<List<String>> getIsStock() {
                return IsStock;
            }

            /**
             * These six fields have no accessors, so they are read and written only through direct
             * field access; a caller that uses getters alone will never see them.
             */
            public List<List<String>> Process;
            public List<List<String>> Weight;
            public List<List<String>> Clarity;
            public List<List<String>> Technics;
            public List<List<String>> Price;
            public List<List<String>> MainColor;
        }

        /**
         * Option lists for parcels: nine attributes, all with getter and setter pairs.
         */
        public static class ParcelsEntity {

            public List<List<String>> Weight;
            public List<List<String>> Place;
            public List<List<String>> Color;
            public List<List<String>> Shape;
            public List<List<String>> Clarity;
            public List<List<String>> OnShelves;
            public List<List<String>> Status;
            /**
             * OtherSize and Size are two separate lists, and nothing here links them or keeps them
             * in step.
             */
            public List<List<String>> OtherSize;
            public List<List<String>> Size;
            /**
             * The accessors here mix lowercase-parameter setters that assign without this and
             * this-style setters; all of them store the reference unchanged.
             */
            public List<List<String>> getOtherSize() {
                return OtherSize;
            }

            public void setOtherSize(List<List<String>> otherSize) {
                OtherSize = otherSize;
            }

            public List<List<String>> getWeight() {
                return Weight;
            }

            public void setWeight(List<List<String>> weight) {
                Weight = weight;
            }

            public List<List<String>> getSize() {
                return Size;
            }

            public void setSize(List<List<String>> size) {
                Size = size;
            }

            public void setShape(List<List<String>> Shape) {
                this.Shape = Shape;
            }

            public void setColor(List<List<String>> Color) {
                this.Color = Color;
            }

            public void setClarity(List<List<String>> Clarity) {
                this.Clarity = Clarity;
            }

            public void setPlace(List<List<String>> Place) {
                this.Place = Place;
            }

            public void setStatus(List<List<String>> Status) {
                this.Status = Status;
            }

            public void setOnShelves(List<List<String>> OnShelves) {
                this.OnShelves = OnShelves;
            }

            public List<List<String>> getShape() {
                return Shape;
            }

            public List<List<String>> getColor() {
                return Color;
            }

            public List<List<String>> getClarity() {
                return Clarity;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            public List<List<String>> getOnShelves() {
                return OnShelves;
            }
        }

        /**
         * Option lists for jades: eleven attributes, all with getter and setter pairs.
         */
        public static class JadesEntity {

            public List<List<String>> Status;
            public List<List<String>> MainType;
            public List<List<String>> Price;
            public List<List<String>> Texture;
            /**
             * Type1 to Type7 are seven independent lists; nothing in the code ties them to
             * MainType or to each other, so changing one leaves the others as they are.
             */
            public List<List<String>> Type1;
            public List<List<String>> Type2;
            public List<List<String>> Type3;
            public List<List<String>> Type4;
            public List<List<String>> Type5;
            public List<List<String>> Type6;
            public List<List<String>> Type7;

            public List<List<String>> getMainType() {
                return MainType;
            }

            public void setMainType(List<List<String>> mainType) {
                MainType = mainType;
            }

            public List<List<String>> getTexture() {
                return Texture;
            }

            public void setTexture(List<List<String>> texture) {
                Texture = texture;
            }

            public List<List<String>> getPrice() {
                return Price;
            }

            public void setPrice(List<List<String>> price) {
                Price = price;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            public void setStatus(List<List<String>> status) {
                Status = status;
            }

            public List<List<String>> getType1() {
                return Type1;
            }

            public void setType1(List<List<String>> type1) {
                Type1 = type1;
            }

            public List<List<String>> getType2() {
                return Type2;
            }

            public void setType2(List<List<String>> type2) {
                Type2 = type2;
            }

            public List<List<String>> getType3() {
                return Type3;
            }

            public void setType3(List<List<String>> type3) {
                Type3 = type3;
            }

            public List<List<String>> getType4() {
                return Type4;
            }

            public void setType4(List<List<String>> type4) {
                Type4 = type4;
            }

            public List<List<String>> getType5() {
                return Type5;
            }

            public void setType5(List<List<String>> type5) {
                Type5 = type5;
            }

            public List<List<String>> getType6() {
                return Type6;
            }

            public void setType6(List<List<String>> type6) {
                Type6 = type6;
            }

            public List<List<String>> getType7() {
                return Type7;
            }

            /**
             * Like every setter here, setType7 accepts null, after which getType7 returns null.
             */
            public void setType7(List<List<String>> type7) {
                Type7 = type7;
            }
        }
    }
}
